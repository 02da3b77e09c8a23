/*
 * A result value that carries no fields: every AuthenticationFailed equals every other one, so
 * hashCode returns one constant and toString returns fixed text.
 */
package app.biometric2;

public final class AuthenticationFailed extends AuthenticationResult {

    /**
     * define equals, hashcode, toString
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthenticationFailed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant, so all instances, being equal, share it as equals requires.
        return 1237;
    }

    @Override
    public final String toString() {
        return "AuthenticationFailed(reEnroll=false)";
    }
}
