/*
 * Holds one shared instance in INSTANCE; the class declares no state.
 */
package app.imageloader;

public final class Holder {
    public static final Holder INSTANCE = new Holder();
}
