package app.booking;

/**
 * Stateless marker type: all instances are equal and share one hash.
 */
public final class SearchBusSuccess {
   public final boolean equals(Object other) {
      if(this != other) {
         boolean sameType;
         if(other instanceof SearchBusSuccess) {
            sameType = true;
         } else {
            sameType = false;
         }

         return sameType;
      } else {
         return true;
      }
   }

   /**
    * Matches Boolean.hashCode(true), which keeps it consistent with equals.
    */
   public final int hashCode() {
      return 1231;
   }

   public final String toString() {
      return "SearchBusUiState(isSuccess=true)";
   }
}
