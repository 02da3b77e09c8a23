/*
 * PKCS#8 private key whose serialized form is only its encoded bytes. writeObject stores
 * getEncoded(), and readObject parses those bytes back into key parameters and attributes and
 * recomputes the algorithm name. The encoding is built lazily from the parameters and attributes
 * and then cached. Both equals and hashCode use it, so two keys with the same encoding are equal
 * and hash alike.
 */
package app.crypto.keys;

import app.asn1.KeyAttributes;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import app.encoding.KeyEncoder;
import app.params.ParameterSet;
import app.params.PrivateKeyParams;

import app.pkcs8.PrivateKeyData;

import app.support.ByteArrays;
import app.support.StringUtil;

import app.privatekeys.PrivateKeyDecoder;

public final class Pkcs8PrivateKey implements PrivateKey, Key {
    private static final long serialVersionUID = 1L;
    public transient PrivateKeyParams privateKeyInfo;
    public transient String algorithm;
    /**
     * Cached encoding. It stays null until the first getEncoded call, and deserialization also
     * leaves it null.
     */
    public transient byte[] encoded;
    public transient KeyAttributes parameters;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads mirror the order writeObject used: default fields first, then the encoded byte
        // array.
        in.defaultReadObject();
        PrivateKeyData info = PrivateKeyData.fromEncoded((byte[]) in.readObject());
        PrivateKeyParams keyParams = (PrivateKeyParams) PrivateKeyDecoder.decode(info);
        this.parameters = info.attributes;
        this.privateKeyInfo = keyParams;
        // privateKeyInfo has to be assigned before its parameter set name can be read for the
        // algorithm.
        ParameterSet algorithmIdentifier = ((ParameterSet) this.privateKeyInfo.parameterSet);
        this.algorithm = StringUtil.normalize(algorithmIdentifier.name);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(this.getEncoded());
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Pkcs8PrivateKey) {
            Pkcs8PrivateKey pvkb = (Pkcs8PrivateKey)o;
            return Arrays.equals(this.getEncoded(), pvkb.getEncoded());
        } else {
            return false;
        }
    }

    public final String getAlgorithm() {
        return algorithm;
    }

    public final byte[] getEncoded() {
        if (this.encoded == null) {
            this.encoded = KeyEncoder.encodePrivateKey(privateKeyInfo, parameters);
        }
        return ByteArrays.copy(this.encoded);
    }

    public final String getFormat() {
        return "PKCS#8";
    }

    public final int hashCode() {
        return ByteArrays.hash(this.getEncoded());
    }
}
