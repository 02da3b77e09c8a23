/*
 * Single-method contract that turns the next value from an Android JsonReader into an object.
 */
package app.io.json;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonValueReader {
    Object readFromJson(JsonReader jsonReader) throws IOException;
}
