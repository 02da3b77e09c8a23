/*
 * FpeAlgorithm whose kind field alone decides its behaviour: name returns "FF1" for kind 0 and
 * "FF3-1" for any other value, including negatives, and init first passes the parameters to
 * BorderPainter.checkNotNull before switching on the same kind.
 */
package app.crypto.fpe;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;

import border.BorderPainter;

public final class FpeAlgorithmImpl extends FpeAlgorithm {
    public final int kind;

    public FpeAlgorithmImpl(BlockCipher blockCipher, int i) {
        super();
        this.kind = i;
    }

    @Override
    public final String name() {
        switch (this.kind) {
            case 0:
                return "FF1";
            default:
                return "FF3-1";
        }
    }

    @Override
    public final void init(boolean forEncryption, CipherParameters parameters) {
        int i = this.kind;
        BorderPainter.checkNotNull(parameters);
        switch (i) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
