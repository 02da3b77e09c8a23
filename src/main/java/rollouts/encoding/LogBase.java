package rollouts.encoding;

/**
 * Abstract base type with no members. Log2 extends it.
 */
public abstract class LogBase {

}
