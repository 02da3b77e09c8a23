/*
 * Immutable value holding one flag, isUpdateSuccess, with equality, hashing and text based on that
 * flag, so two states with the same flag compare equal.
 */
package app.booking;

public final class CheckoutSummaryState {
   public final boolean isUpdateSuccess;

   public CheckoutSummaryState(boolean isUpdateSuccess) {
      this.isUpdateSuccess = isUpdateSuccess;
   }

   public final boolean equals(Object other) {
      // The same instance is always equal; otherwise only another CheckoutSummaryState with the
      // same flag is equal, and null fails the instanceof check.
      if(this != other) {
         if(other instanceof CheckoutSummaryState) {
            CheckoutSummaryState state = (CheckoutSummaryState)other;
            if(this.isUpdateSuccess == state.isUpdateSuccess) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final int hashCode() {
      int hash;
      if(this.isUpdateSuccess) {
         hash = 1231;
      } else {
         hash = 1237;
      }

      return hash;
   }

   public final String toString() {
      return d2.g0_2.F("CheckoutSummaryScreenUiState(isUpdateSuccess=", ")", this.isUpdateSuccess);
   }
}
