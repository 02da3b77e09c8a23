/*
 * KeyAdapter subclass that adds nothing and forwards its AlgorithmId to the parent constructor.
 */
package app.crypto.keys;

import app.asn1.AlgorithmId;

public final class X509KeyAdapter extends KeyAdapter {
    public X509KeyAdapter(AlgorithmId keyFactory) {
        super(keyFactory);
    }
}
