/*
 * BIKE key with byte arrays for seed, secret key and ciphertext, all null until set after
 * construction.
 */
package crypto.bike;

// BIKE 密钥对:
public final class BikeKeyPair extends BikeKeyBase {
    public byte[] seed;
    public byte[] secretKey;
    public byte[] cipherText;

    public BikeKeyPair(Object algorithmParams, boolean isPrivate) {
        super(algorithmParams, isPrivate);
    }
}
