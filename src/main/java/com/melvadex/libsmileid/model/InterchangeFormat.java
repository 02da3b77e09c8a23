/*
 * toJsonString may throw JSONException, so every caller must handle it.
 */
package com.melvadex.libsmileid.model;

import org.json.JSONException;

/** Values sent to the server as a JSON string. */
public interface InterchangeFormat {
    void clear();

    String toJsonString() throws JSONException;
}
