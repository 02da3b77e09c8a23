/*
 * Immutable state value holding a success flag and a message; equality, hashing and the string
 * form all use both fields.
 */
package app.leads;

public final class LeadsScreenUiState {
   public final String message;
   public final boolean isSuccess;

   public LeadsScreenUiState(boolean isSuccess) {
      this.isSuccess = isSuccess;
      // Every instance gets the same message literal, so in practice equality depends on isSuccess
      // alone.
      this.message = "";
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof LeadsScreenUiState && this.isSuccess == ((LeadsScreenUiState)other).isSuccess && this.message.equals(((LeadsScreenUiState)other).message)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // 1231 and 1237 match Boolean.hashCode; for example, true gives 1231 * 31 plus the message
      // hash.
      int successHash = this.isSuccess ? 1231 : 1237;
      return successHash * 31 + this.message.hashCode();
   }

   @Override
   public final String toString() {
      return "LeadsScreenUiState(isSuccess=" + this.isSuccess + ", message=" + this.message + ")";
   }
}
