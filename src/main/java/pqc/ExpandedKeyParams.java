/*
 * Parameter set for a KeySizeParameters choice. It gives the d10.a constructor true and stores
 * four byte arrays, each passed through q20.e_2.e first. No lengths are checked or split here,
 * unlike PublicKeyParams.
 */
package pqc;

public final class ExpandedKeyParams
    extends d10.a
{
    public final byte[] publicKey;
    public final byte[] privateKey;
    public final byte[] sigma;
    public final byte[] hint;

    public ExpandedKeyParams(KeySizeParameters parameters, byte[] publicKey, byte[] privateKey, byte[] sigma, byte[] hint)
    {
        super(parameters, true);

        this.publicKey = q20.e_2.e(publicKey);
        this.privateKey = q20.e_2.e(privateKey);
        this.sigma = q20.e_2.e(sigma);
        this.hint = q20.e_2.e(hint);
    }
}
