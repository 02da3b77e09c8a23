/*
 * Stateless UI state: every instance equals every other, hashes to 1237 (the hash of Boolean
 * false), and prints isSuccess=false although it holds no field.
 */
package app.auth2;

public final class LoginUsingPhoneNumberUiState {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LoginUsingPhoneNumberUiState;
    }

    public final int hashCode() {
        return 1237;
    }

    public final String toString() {
        return "LoginUsingPhoneNumberUiState(isSuccess=false)";
    }
}
