/*
 * Public hit, miss and eviction counters; both constructors leave all at zero.
 */
package memory;

public final class CacheStats {
  public int hits = 0;
  public int misses = 0;
  public int evictions = 0;
  public CacheStats() {
  }

  public CacheStats(int ignored) {
  }
}
