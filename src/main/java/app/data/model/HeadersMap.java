/*
 * Headers map built on the given map; toString prints "Headers " followed by its entries.
 */
package app.data.model;

import app.values.MultiValueMapImpl;

import java.util.Map;

public final class HeadersMap extends MultiValueMapImpl implements HeadersInterface {
    public HeadersMap(Map map) {
        super(map);
    }

    public final String toString() {
        return "Headers " + entries();
    }
}
