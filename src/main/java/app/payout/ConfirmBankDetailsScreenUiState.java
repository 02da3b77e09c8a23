/*
 * Immutable screen state holding one success flag, with value equality, hashing and a readable
 * string derived from that flag alone.
 */
package app.payout;

import app.core2.CommonUtils;

public final class ConfirmBankDetailsScreenUiState {
    public final boolean isSuccess;

    public ConfirmBankDetailsScreenUiState(boolean z) {
        this.isSuccess = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConfirmBankDetailsScreenUiState) {
                // Equality depends only on the flag; a different type or null returns `false`.
                if (this.isSuccess == ((ConfirmBankDetailsScreenUiState) obj).isSuccess) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Returns 1231 for `true` and 1237 for `false`, matching `Boolean.hashCode`.
        return !this.isSuccess ? 1237 : 1231;
    }

    @Override
    public final String toString() {
        return CommonUtils.concatWithBoolean("ConfirmBankDetailsScreenUiState(isSuccess=", ")", this.isSuccess);
    }
}
