/*
 * Thin wrappers over JSONObject's opt lookups, plus a file write.
 */
package com.melvadex.libsmileid.utils;

import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

/** Reads values from the SDK's JSON and writes its metadata files. */
public class JsonUtils {
    /** The value under key, or "" when it is absent. */
    public String getString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    public int getInt(JSONObject json, String key) {
        // Returns 0 both when the key is absent and when its value can't be read as a number.
        return json.optInt(key, 0);
    }

    public void jsonWrite(String path, String text) throws IOException {
        // Passing false for append truncates any existing file first. try-with-resources closes
        // the writer even when write throws.
        try (FileWriter writer = new FileWriter(path, false)) {
            writer.write(text);
        }
    }
}
