/*
 * Stateless marker with no fields, so type alone decides equality: all instances are equal, share
 * one constant hash and print as a state with isSuccess=true.
 */
package app.booking;

public final class OutboundTripsScreenSuccess {
   public final boolean equals(Object other) {
      if(this != other) {
         boolean sameType;
         if(other instanceof OutboundTripsScreenSuccess) {
            sameType = true;
         } else {
            sameType = false;
         }

         return sameType;
      } else {
         return true;
      }
   }

   public final int hashCode() {
      return 1231;
   }

   public final String toString() {
      return "OutBoundTripsScreenUiState(isSuccess=true)";
   }
}
