/*
 * Immutable screen state holding one success flag, with value equality, hashing and a readable
 * string derived from that flag alone.
 */
package app.customerform;

import app.core2.CommonUtils;

public final class ActivateServiceScreenUiState {
    public final boolean isSuccess;

    public ActivateServiceScreenUiState(boolean z) {
        this.isSuccess = z;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal exactly when their flags match; any other type or null gives
        // `false`.
        if (this != obj) {
            if (obj instanceof ActivateServiceScreenUiState) {
                if (this.isSuccess == ((ActivateServiceScreenUiState) obj).isSuccess) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same 1231/1237 pair as `Boolean.hashCode`, so equal states always hash equally.
        return !this.isSuccess ? 1237 : 1231;
    }

    @Override
    public final String toString() {
        return CommonUtils.concatWithBoolean("ActivateServiceScreenUiState(isSuccess=", ")", this.isSuccess);
    }
}
