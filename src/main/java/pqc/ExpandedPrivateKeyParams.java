/*
 * Parameter set for a KeyFamily. It gives the d10.a constructor true and stores five byte arrays
 * (publicKey, secretKey, tValue, rho and sValue), each passed through q20.e_2.e first. It takes a
 * KeyFamily where ExpandedKeyParams takes KeySizeParameters.
 */
package pqc;

public final class ExpandedPrivateKeyParams
    extends d10.a
{
    public final byte[] publicKey;
    public final byte[] secretKey;
    public final byte[] tValue;

    public final byte[] rho;
    public final byte[] sValue;

    public ExpandedPrivateKeyParams(KeyFamily parameters, byte[] publicKey, byte[] secretKey, byte[] tValue, byte[] rho, byte[] sValue)
    {
        super(parameters, true);

        this.publicKey = q20.e_2.e(publicKey);
        this.secretKey = q20.e_2.e(secretKey);
        this.tValue = q20.e_2.e(tValue);
        this.rho = q20.e_2.e(rho);
        this.sValue = q20.e_2.e(sValue);
    }
}
