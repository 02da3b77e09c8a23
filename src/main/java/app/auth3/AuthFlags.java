/*
 * Holds one mutable enabled switch, which starts out false.
 */
package app.auth3;

public final class AuthFlags {
    public boolean enabled = false;

    public AuthFlags() {}
}
