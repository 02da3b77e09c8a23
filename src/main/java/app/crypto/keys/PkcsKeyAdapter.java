/*
 * KeyAdapter subclass that only forwards its AlgorithmId to the parent constructor.
 */
package app.crypto.keys;

import app.asn1.AlgorithmId;

public final class PkcsKeyAdapter extends KeyAdapter {
    public PkcsKeyAdapter(AlgorithmId keyFactory) {
        super(keyFactory);
    }
}
