/*
 * A LinkedHashMap capped at 100 entries, where eviction order follows the accessOrder flag given
 * to the constructor.
 */
package app.cache3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    public LruMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    @Override // java.util.LinkedHashMap
    public final boolean removeEldestEntry(Map.Entry entry) {
        // After each insertion, a size above 100 evicts the eldest entry, so the map settles at
        // 100.
        return size() > 100;
    }
}
