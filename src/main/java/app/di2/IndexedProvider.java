/*
 * Pairs a WorkManagerProvider with an int index; that provider's cases 1 and 2 create it with 0
 * and 1.
 */
package app.di2;

public final class IndexedProvider {
   public final int index;
   public final WorkManagerProvider factory;

   public IndexedProvider(WorkManagerProvider factory, int index) {
      this.index = index;
      this.factory = factory;
   }
}
