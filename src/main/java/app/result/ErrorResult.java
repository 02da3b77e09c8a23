/*
 * Value wrapper for one Exception whose equality and hash follow that exception, with toString
 * giving Error(throwable=...).
 */
package app.result;

public final class ErrorResult implements PreferenceKeys {
    public final Exception throwable;

    public ErrorResult(Exception exc) {
        this.throwable = exc;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof ErrorResult)) {
                return false;
            }
            ErrorResult errorResult = (ErrorResult) object;
            // Throwable keeps Object's identity equals, so two distinct exceptions with the same
            // message compare unequal unless their class overrides equals.
            if (!this.throwable.equals(errorResult.throwable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same exception that equals compares, keeping both consistent; a null
        // throwable makes this method throw NullPointerException.
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(throwable=" + this.throwable + ")";
    }
}
