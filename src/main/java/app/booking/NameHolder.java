/*
 * Immutable holder for a single string label, set once in the constructor.
 */
package app.booking;

public final class NameHolder {
   public final String label;

   public NameHolder(String label) {
      this.label = label;
   }
}
