/*
 * Abstract subclass of AbstractRegistry that adds no members of its own.
 */
package app.registry2;

public abstract class BaseRegistry extends AbstractRegistry {
}
