/*
 * Abstract supertype declaring no members.
 */
package rollouts.encoding;

public abstract class ModelBase {

}
