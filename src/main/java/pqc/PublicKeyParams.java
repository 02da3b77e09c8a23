package pqc;

public final class PublicKeyParams
    extends d10.a
{
    public final byte[] header;
    public final byte[] payload;

    public PublicKeyParams(KeySizeParameters parameters, byte[] T)
    {
        super(parameters, false);

        // the first 32 bytes form the header, the rest the payload
        this.header = q20.e_2.q(0, T, 32);
        // The payload runs from the end of the header to the end of T, so a 100-byte T gives 68
        // payload bytes.
        this.payload = q20.e_2.q(this.header.length, T, T.length);
    }
}
