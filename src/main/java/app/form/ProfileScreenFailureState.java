/*
 * Stateless value type: every instance equals every other, and all share hash 1237, the value
 * Boolean.hashCode gives for false.
 */
package app.form;

public final class ProfileScreenFailureState {

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ProfileScreenFailureState)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1237;
  }

  @Override
  public final String toString() {
    return "ProfileScreenUiState(isSuccess=false)";
  }
}
