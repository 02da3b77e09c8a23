/*
 * Appends one URL-encoded byte per call to a shared StringBuilder, so a caller can feed bytes one
 * at a time.
 */
package app.data.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UrlEncodeAppender implements Function1 {
    public final StringBuilder output;
    public final boolean encodeSpaceAsPlus;

    public UrlEncodeAppender(StringBuilder sb, boolean z) {
        this.output = sb;
        this.encodeSpaceAsPlus = z;
    }

    @Override
    public final Object invoke(Object obj) {
        byte bByteValue = ((Byte) obj).byteValue();
        // Bytes in either allowed set are copied as characters. Otherwise a space becomes + only
        // when encodeSpaceAsPlus is set, and every other byte is percent-encoded through
        // UrlEncodingTable.
        if (UrlEncodingTable.allowedBytes.contains(Byte.valueOf(bByteValue)) || UrlEncodingTable.extraAllowedBytes.contains(Byte.valueOf(bByteValue))) {
            this.output.append((char) bByteValue);
        } else if (!this.encodeSpaceAsPlus || bByteValue != 32) {
            this.output.append(UrlEncodingTable.percentEncode(bByteValue));
        } else {
            this.output.append('+');
        }
        return Unit.INSTANCE;
    }
}
