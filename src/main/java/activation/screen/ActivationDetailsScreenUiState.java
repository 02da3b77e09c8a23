/*
 * Immutable UI state holding one success flag, with value equality, hashing and a readable string
 * form built from that flag alone.
 */
package activation.screen;

import app.core2.CommonUtils;

public final class ActivationDetailsScreenUiState {
    public final boolean isSuccess;

    public ActivationDetailsScreenUiState(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ActivationDetailsScreenUiState) && this.isSuccess == ((ActivationDetailsScreenUiState) obj).isSuccess;
    }

    public final int hashCode() {
        // Matches Boolean.hashCode, 1231 for true and 1237 for false, so states that are equal
        // hash alike.
        if (this.isSuccess) {
            return 1231;
        }
        return 1237;
    }

    public final String toString() {
        return CommonUtils.concatWithBoolean("ActivationDetailsScreenUiState(isSuccess=", ")", this.isSuccess);
    }
}
