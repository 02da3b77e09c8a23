/*
 * Six predefined sets, each holding only an int keySize. The constructor is public and checks
 * nothing, and equals is not overridden, so new KeySizeParameters(897) is not equal to Set897.
 */
package pqc;

import org.bouncycastle.crypto.g_2;

public final class KeySizeParameters
    implements g_2
{
    public static final KeySizeParameters Set897 = new KeySizeParameters(897);
    public static final KeySizeParameters Set1039 = new KeySizeParameters(1039);
    public static final KeySizeParameters Set1184 = new KeySizeParameters(1184);
    public static final KeySizeParameters Set1349 = new KeySizeParameters(1349);
    public static final KeySizeParameters Set1455 = new KeySizeParameters(1455);
    public static final KeySizeParameters Set1847 = new KeySizeParameters(1847);

    public final int keySize;

    public KeySizeParameters(int keySize)
    {
        this.keySize = keySize;
    }
}
