/*
 * Holds one seed for a KeyFamily, passed through q20.e_2.e, and gives false to the d10.a
 * constructor.
 */
package pqc;

public final class SeedParams
    extends d10.a
{
    public final byte[] seed;

    public SeedParams(KeyFamily parameters, byte[] seed)
    {
        super(parameters, false);
        this.seed = q20.e_2.e(seed);
    }
}
