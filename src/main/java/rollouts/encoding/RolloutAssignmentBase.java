/*
 * Abstract supertype with no members, extended by RolloutAssignment.
 */
package rollouts.encoding;

public abstract class RolloutAssignmentBase {

}
