/*
 * Abstract supertype with no members, extended by ProcessDetails.
 */
package rollouts.encoding;

public abstract class ProcessDetailsBase {
}
