/*
 * Immutable pair of a message and a purchase-success flag, with equality, hashing and text output
 * all built from both fields.
 */
package app.bundles.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DataScreenUiState {

    public final boolean purchaseSuccess;

    @NonNull
    public final String message;

    public DataScreenUiState(@NonNull String message, boolean isPurchaseSuccess) {

        purchaseSuccess = isPurchaseSuccess;
        this.message = message;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Identity returns true first; otherwise the flag must match and the messages must be
        // equal by String.equals.
        if (this != o) {
            if (o instanceof DataScreenUiState) {
                DataScreenUiState DataScreenUiState = (DataScreenUiState) o;
                if (this.purchaseSuccess == DataScreenUiState.purchaseSuccess
                        && this.message.equals(DataScreenUiState.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds the message hash to 31 times the flag's Boolean hash, 1231 or 1237; for message
        // "ok" and true that is 3548 + 38161 = 41709.
        return this.message.hashCode()
                + ((this.purchaseSuccess ? 1231 : 1237) * 31);
    }

    @NonNull
    @Override
    public String toString() {
        // Labels the flag isPurchaseSuccess, after the constructor parameter rather than the field
        // name.
        return "DataScreenUiState(isPurchaseSuccess=" + purchaseSuccess + ", message=" + message + ")";
    }
}
