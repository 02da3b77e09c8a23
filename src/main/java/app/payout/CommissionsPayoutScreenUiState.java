/*
 * Screen state whose only field is a message that the sole constructor always sets to the empty
 * string; equality, hashing and `toString` are all derived from that message.
 */
package app.payout;

public final class CommissionsPayoutScreenUiState {
    public final String message;

    public CommissionsPayoutScreenUiState() {
        this.message = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CommissionsPayoutScreenUiState) {
                CommissionsPayoutScreenUiState commissionsPayoutScreenUiState = (CommissionsPayoutScreenUiState) obj;
                // Compares messages with `String.equals`. Since the message is always empty, any
                // two instances are equal.
                if (this.message.equals(commissionsPayoutScreenUiState.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed constant to the message hash, so every instance hashes to the same value.
        return this.message.hashCode() + 38347;
    }

    @Override
    public final String toString() {
        // The `isSuccess=false` part is literal text; no field backs it.
        return org.bouncycastle.jcajce.provider.asymmetric.dh.a.f("CommissionsPayoutScreenUiState(isSuccess=false, message=", this.message, ")");
    }
}
