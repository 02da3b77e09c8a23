/*
 * Wraps another Moshi adapter so that a value of one exact type falls back to a fixed default when
 * it fails to decode, instead of failing the whole parse. newFactory matches only the given type
 * and wraps the adapter Moshi would otherwise have chosen. Reading buffers the JSON value before
 * decoding it, and writing goes straight to the delegate.
 */
package com.ixsaza.moshi.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class DefaultOnDataMismatchAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;
    public final T defaultValue;

    public DefaultOnDataMismatchAdapter(JsonAdapter<T> delegate, T defaultValue) {
        this.delegate = delegate;
        this.defaultValue = defaultValue;
    }

    public static <T> Factory newFactory(final Type type, final T defaultValue) {
        return new Factory() {
            @Override public JsonAdapter<?> create(Type requestedType, Set<? extends Annotation> annotations, Moshi moshi) {
                if (Types.equals(type, requestedType)) {
                    // nextAdapter skips this factory, so the delegate is the adapter Moshi would
                    // use without it, and the wrapper is never wrapped again.
                    JsonAdapter<T> delegate = moshi.nextAdapter(this, type, annotations);
                    return new DefaultOnDataMismatchAdapter<T>(delegate, defaultValue);
                }
                return null;
            }
        };
    }

    @Override public T fromJson(JsonReader reader) throws IOException {
        // Reading the whole value into a tree first consumes it from the stream, so a mismatch
        // leaves the reader past the value and the following tokens still parse; only
        // JsonDataException is absorbed, and I/O errors still propagate.
        Object skipped = reader.readJsonValue();
        try {
            return delegate.fromJsonValue(skipped);
        } catch (JsonDataException e) { // Something is wrong with skipped value, let's ditch it
            return defaultValue;
        }
    }

    @Override public void toJson(JsonWriter writer, T value) throws IOException {
        delegate.toJson(writer, value);
    }

    @Override public String toString() {
        return delegate + ".defaultOnDatMisMatch(" + defaultValue + ")";
    }
}
