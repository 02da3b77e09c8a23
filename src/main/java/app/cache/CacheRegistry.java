/*
 * A single process-wide, insertion-ordered map, shared through one static field.
 */
package app.cache;

import java.util.LinkedHashMap;

public abstract class CacheRegistry {
    public static final LinkedHashMap cache = new LinkedHashMap();
}
