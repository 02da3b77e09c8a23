/*
 * Access-ordered LinkedHashMap (the third constructor argument is true, so each read moves an
 * entry to the end) that, after each insertion, drops its least recently used entry whenever size
 * exceeds config.b.
 */
package app.cache2;

import com.google.android.libraries.vision.visionkit.pipeline.p_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache extends LinkedHashMap {

    public final p_2 config;

    public LruCache(p_2 config, int i) {
        super(i, 0.75f, true);
        this.config = config;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > this.config.b;
    }
}
