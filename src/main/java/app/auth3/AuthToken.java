/*
 * Wraps a mutable token string as a value type: equality and hashing both depend only on token,
 * and toString builds its text through ResponseHolder.
 */
package app.auth3;

import com.google.android.gms.common.internal.j0_2;

import java.util.Arrays;

import app.tagged.ResponseHolder;

public final class AuthToken {
    public String token;

    public AuthToken() {}

    public final boolean equals(Object o) {
        if (!(o instanceof AuthToken)) {
            return false;
        }
        // Equality is decided by j0_2.n on the two token fields, so two instances with matching
        // tokens compare equal.
        return j0_2.n(token, ((AuthToken) o).token);
    }

    public final int hashCode() {
        // Hashes a one-element array, so a null token gives 31, because Arrays.hashCode starts at
        // 1 and multiplies by 31.
        return Arrays.hashCode(new Object[]{token});
    }

    public final String toString() {
        ResponseHolder holder = new ResponseHolder(this);
        holder.addQueryParam(token, "token");
        return holder.toString();
    }
}
