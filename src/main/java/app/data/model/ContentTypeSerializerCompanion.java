/*
 * Hands out the shared ContentTypeSerializer object as a kotlinx.serialization KSerializer.
 */
package app.data.model;

import kotlinx.serialization.KSerializer;

public final class ContentTypeSerializerCompanion {
    public final KSerializer serializer() {
        return ContentTypeSerializer.INSTANCE;
    }
}
