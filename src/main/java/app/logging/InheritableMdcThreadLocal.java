package app.logging;

import java.util.HashMap;
import java.util.Map;

public final class InheritableMdcThreadLocal extends InheritableThreadLocal {
    // Child threads get their own copy of the parent's map
    @Override
    public final Object childValue(Object obj) {
        Map map = (Map) obj;
        // A parent with no map gives the child null, not an empty map.
        if (map == null) {
            return null;
        }
        return new HashMap(map);
    }
}
