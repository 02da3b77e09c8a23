/*
 * Immutable navigation argument holding one boolean; equality, hashing and the string form all
 * depend on that flag alone.
 */
package app.navigation2;

import app.core2.CommonUtils;

public final class NavArgs {
    public final boolean isWater;

    public NavArgs(boolean isWater) {
        this.isWater = isWater;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof NavArgs)) {
            return false;
        }

        NavArgs navargs = (NavArgs) other;
        return isWater == navargs.isWater;
    }

    public final int hashCode() {
        // Returns the same 1231/1237 pair as Boolean.hashCode, so equal instances always hash
        // alike.
        return isWater ? 1231 : 1237;
    }

    public final String toString() {
        // Builds the text from a fixed prefix, the flag and a closing parenthesis.
        return CommonUtils.concatWithBoolean("NavArgs(isWater=", ")", isWater);
    }
}
