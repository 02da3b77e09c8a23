/*
 * Immutable UI state for a screen, carrying one success flag and comparing by value.
 */
package app.points;

import app.core2.CommonUtils;

public final class MukuruScreenUiState {
    public final boolean isSuccess;

    public MukuruScreenUiState(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public final boolean equals(Object o) {
        // An identical reference returns true at once. Otherwise the other object must be the same
        // type and carry the same flag.
        if (this != o) {
            if (o instanceof MukuruScreenUiState) {
                MukuruScreenUiState mukuruScreenUiState = (MukuruScreenUiState) o;
                if (this.isSuccess == mukuruScreenUiState.isSuccess) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // These are the constants Boolean.hashCode uses for true and false, so states that are
        // equal always hash equally.
        return this.isSuccess ? 1231 : 1237;
    }

    public final String toString() {
        return CommonUtils.concatWithBoolean("MukuruScreenUiState(isSuccess=", ")", this.isSuccess);
    }
}
