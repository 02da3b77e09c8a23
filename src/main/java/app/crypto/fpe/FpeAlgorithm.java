/*
 * Abstract contract for a named algorithm that is initialised with a direction flag and cipher
 * parameters.
 */
package app.crypto.fpe;

import org.bouncycastle.crypto.CipherParameters;

public abstract class FpeAlgorithm {
    public abstract String name();

    public abstract void init(boolean forEncryption, CipherParameters parameters);
}
