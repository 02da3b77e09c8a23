/*
 * Int wrapper whose instances are equal exactly when the held ints match.
 */
package app.key;

public final class IntKey {
    public final int value;

    public IntKey(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof IntKey) {
            int otherValue = ((IntKey) other).value;
            if (value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal values give equal hashes. The constant term shifts every hash by the same amount,
        // and the int arithmetic wraps on overflow.
        return 1791937494 * 31 + this.value;
    }
}
