/*
 * Immutable value for one isSuccess flag: equals compares the flag, hashCode picks one of two
 * constants from it, and toString builds its text through d2.g0_2.F.
 */
package app.booking;

public final class PaymentSuccessState {
   public final boolean isSuccess;

   public PaymentSuccessState(boolean isSuccess) {
      this.isSuccess = isSuccess;
   }

   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof PaymentSuccessState) {
            PaymentSuccessState state = (PaymentSuccessState)other;
            if(this.isSuccess == state.isSuccess) {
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
      // Equal states always share a flag and therefore a hash, which keeps hashCode consistent
      // with equals.
      if(this.isSuccess) {
         hash = 1231;
      } else {
         hash = 1237;
      }

      return hash;
   }

   public final String toString() {
      return d2.g0_2.F("PaymentSuccessUiState(isSuccess=", ")", this.isSuccess);
   }
}
