/*
 * X.509 public key whose serialized form is only its encoded bytes. writeObject writes
 * getEncoded(), and readObject decodes those bytes into key parameters and recomputes the
 * normalized algorithm name. The encoding is derived from the parameters alone and cached on first
 * use. It drives both equals and hashCode, so keys with identical encodings are equal.
 */
package app.crypto.keys;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import app.encoding.KeyEncoder;
import app.params.ParameterSet;
import app.params.PublicKeyParams;
import app.publickeys.PublicKeyDecoder;
import app.support.ByteArrays;
import app.support.StringUtil;

import app.x509.PublicKeyData;

public final class X509PublicKey implements PublicKey, Key {
    private static final long serialVersionUID = 1L;
    public transient PublicKeyParams subjectPublicKeyInfo;
    /**
     * Null until getEncoded first runs. readObject leaves it null, so it is rebuilt from
     * subjectPublicKeyInfo.
     */
    public transient byte[] encoded;
    public transient String algorithm;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads mirror writeObject: default fields first, then the byte array.
        in.defaultReadObject();
        byte[] bytes = (byte[]) in.readObject();
        this.subjectPublicKeyInfo = (PublicKeyParams) PublicKeyDecoder.decode(PublicKeyData.fromEncoded(bytes));
        // Depends on subjectPublicKeyInfo having been set on the line above.
        ParameterSet algorithmIdentifier = (ParameterSet)this.subjectPublicKeyInfo.parameterSet;
        this.algorithm = StringUtil.normalize(algorithmIdentifier.name);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(this.getEncoded());
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof X509PublicKey) {
            X509PublicKey otherKey = (X509PublicKey)o;
            return Arrays.equals(this.getEncoded(), otherKey.getEncoded());
        } else {
            return false;
        }
    }

    public final String getAlgorithm() {
        return algorithm;
    }

    public final byte[] getEncoded() {
        if (this.encoded == null) {
            this.encoded = KeyEncoder.encodePublicKey(subjectPublicKeyInfo);
        }
        return ByteArrays.copy(this.encoded);
    }

    public final String getFormat() {
        return "X.509";
    }

    /**
     * Hashes the same bytes that equals compares, which keeps the two consistent.
     */
    public final int hashCode() {
        return ByteArrays.hash(this.getEncoded());
    }
}
