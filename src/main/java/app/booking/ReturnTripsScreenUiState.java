/*
 * Stateless value type: every instance equals every other and prints a fixed string.
 */
package app.booking;

public final class ReturnTripsScreenUiState {

  public ReturnTripsScreenUiState() {
  }

  @Override
  public final boolean equals(java.lang.Object var1) {
    if (this == var1) {
      return true;
    } else {
      return var1 instanceof ReturnTripsScreenUiState;
    }
  }

  @Override
  public final int hashCode() {
    // A constant hash is required to stay consistent with equals, since all instances are equal.
    return 1231;
  }

  @Override
  public final java.lang.String toString() {
    return "ReturnTripsScreenUiState(isSuccess=true)";
  }
}
