/*
 * Parameters map built on the given map; toString prints "Parameters " followed by its entries.
 */
package app.data.model;

import app.values.MultiValueMapImpl;

import java.util.Map;

public final class ParametersMap extends MultiValueMapImpl implements ParametersInterface {
    public ParametersMap(Map map) {
        super(map);
    }

    public final String toString() {
        return "Parameters " + entries();
    }
}
