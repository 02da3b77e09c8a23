/*
 * Empty abstract base type with no members, for model classes to extend.
 */
package app.base;

public abstract class BaseModel {
}
