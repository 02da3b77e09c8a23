/*
 * Immutable UI state holding a single success flag, with equality on that flag, a hash of 1231 for
 * true and 1237 for false (as Boolean.hashCode gives), and a toString built by
 * CommonUtils.formatBoolean.
 */
package app.auth2;

import app.core2.CommonUtils;

public final class CreatePinScreenUiState {
    public final boolean isSuccess;

    public CreatePinScreenUiState(boolean z) {
        this.isSuccess = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CreatePinScreenUiState) && this.isSuccess == ((CreatePinScreenUiState) obj).isSuccess;
    }

    public final int hashCode() {
        return this.isSuccess ? 1231 : 1237;
    }

    public final String toString() {
        return CommonUtils.formatBoolean("CreatePinScreenUiState(isSuccess=", ")", this.isSuccess);
    }
}
