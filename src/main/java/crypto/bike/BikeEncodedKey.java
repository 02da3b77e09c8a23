/*
 * BIKE key holding encoded key bytes, created as a non-private key over the given parameters.
 */
package crypto.bike;

import util.ByteArrays;

// BIKE 编码密钥:
public final class BikeEncodedKey extends BikeKeyBase {
    public final byte[] encodedKey;

    public BikeEncodedKey(BikeParameters algorithmParams, byte[] encodedKey) {
        super(algorithmParams, false);
        // Stores the result of ByteArrays.copyOf applied to the passed array.
        this.encodedKey = ByteArrays.copyOf(encodedKey);
    }
}
