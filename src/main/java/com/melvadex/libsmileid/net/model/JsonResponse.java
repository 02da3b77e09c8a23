/*
 * Implementations turn a SIDResponse into T, may throw a JSONException while doing so, and expose
 * their raw JSON text and a tag.
 */
package com.melvadex.libsmileid.net.model;

import com.melvadex.java.network.SIDResponse;

/**
 * A server reply read from a SIDResponse into the implementing type; its raw JSON is what
 * AppData stores and later requests send back.
 */
public interface JsonResponse<T> {
    T fromSIDResponse(SIDResponse response) throws org.json.JSONException;

    String getRawJsonString();

    String getTag();
}
