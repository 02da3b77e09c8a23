/*
 * A contract for request bodies: add puts values in, createJsonObject fills the object, and
 * getJsonObject returns it.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** A request body built from its Builder's values. */
public interface JsonBuilder {
    void add(String key, Object value) throws JSONException;

    void createJsonObject() throws JSONException;

    JSONObject getJsonObject();
}
