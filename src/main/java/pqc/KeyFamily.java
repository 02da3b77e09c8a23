/*
 * Six KeyFamily constants with no state and no equals override, so they differ only by identity
 * and two separately created instances are never equal.
 */
package pqc;

import org.bouncycastle.crypto.g_2;

public final class KeyFamily
    implements g_2
{
    public static final KeyFamily Variant1 = new KeyFamily();
    public static final KeyFamily Variant2 = new KeyFamily();
    public static final KeyFamily Variant3 = new KeyFamily();
    public static final KeyFamily Variant4 = new KeyFamily();
    public static final KeyFamily Variant5 = new KeyFamily();
    public static final KeyFamily Variant6 = new KeyFamily();
}
