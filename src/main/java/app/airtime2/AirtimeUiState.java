/*
 * Immutable screen state holding a success flag and a message. The constructor always sets the
 * message to the empty string, so two instances differ only by the flag.
 */
package app.airtime2;

public final class AirtimeUiState {
    public final boolean isSuccess;
    public final String message;

    public AirtimeUiState(boolean isSuccess) {
        this.isSuccess = isSuccess;
        this.message = "";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AirtimeUiState)) {
            return false;
        }
        AirtimeUiState airtimeUiState = (AirtimeUiState) obj;
        return this.isSuccess == airtimeUiState.isSuccess && this.message.equals(airtimeUiState.message);
    }

    public final int hashCode() {
        // Combines the same two fields that equals compares, using 1231 or 1237 for the flag, so
        // equal states hash alike.
        return this.message.hashCode() + ((this.isSuccess ? 1231 : 1237) * 31);
    }

    public final String toString() {
        return "GlobalAirtimeAndDataScreenUiState(isSuccess=" + this.isSuccess + ", message=" + this.message + ")";
    }
}
