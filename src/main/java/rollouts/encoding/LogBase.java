package rollouts.encoding;

/**
 * Abstract base type with no members. Log extends it.
 */
public abstract class LogBase {

}
