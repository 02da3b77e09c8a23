/*
 * Immutable UI state holding one success flag, with equality on that flag, a hash of 1231 for true
 * and 1237 for false, and a toString produced by CommonUtils.formatBoolean.
 */
package app.auth2;

import app.core2.CommonUtils;

public final class IdVerificationScreenUiState {
    public final boolean isSuccess;

    public IdVerificationScreenUiState(boolean z) {
        this.isSuccess = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof IdVerificationScreenUiState) && this.isSuccess == ((IdVerificationScreenUiState) obj).isSuccess;
    }

    public final int hashCode() {
        return this.isSuccess ? 1231 : 1237;
    }

    public final String toString() {
        return CommonUtils.formatBoolean("IdVerificationScreenUiState(isSuccess=", ")", this.isSuccess);
    }
}
