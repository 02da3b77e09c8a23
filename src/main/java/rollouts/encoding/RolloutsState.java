/*
 * Immutable wrapper around a list of rollout assignments. Equality and the hash delegate to the
 * list, so two states match when their lists hold equal elements in the same order.
 */
package rollouts.encoding;

import java.util.List;

public final class RolloutsState extends RolloutsStateBase {

  public final List rolloutAssignments;

  /**
   * The list is stored as given, not copied, and a null list makes equals and hashCode throw.
   */
  public RolloutsState(List rolloutAssignments) {
    this.rolloutAssignments = rolloutAssignments;
  }

  @Override
  public String toString() {
    return "RolloutsState{"
        + "rolloutAssignments=" + rolloutAssignments
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RolloutsStateBase) {
      RolloutsState that = (RolloutsState) o;
      return this.rolloutAssignments.equals(that.rolloutAssignments);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= rolloutAssignments.hashCode();
    return h$;
  }
}
