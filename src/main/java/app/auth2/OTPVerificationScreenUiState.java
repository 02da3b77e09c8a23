/*
 * Immutable UI state with two success flags, one for requesting an OTP and one for verifying it,
 * decoded from a bit mask and compared by both flags.
 */
package app.auth2;

public final class OTPVerificationScreenUiState {
    public final boolean isRequestOTPSuccess;
    public final boolean isVerifyOTPSuccess;

    public OTPVerificationScreenUiState(int i) {
        // A clear bit means true: bit 1 drives the request flag and bit 2 drives the verify flag.
        // So i=0 gives both true, i=1 gives request false and verify true, and i=3 gives both
        // false.
        boolean z = (i & 1) == 0;
        boolean z2 = (i & 2) == 0;
        this.isRequestOTPSuccess = z;
        this.isVerifyOTPSuccess = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OTPVerificationScreenUiState)) {
            return false;
        }
        OTPVerificationScreenUiState oTPVerificationScreenUiState = (OTPVerificationScreenUiState) obj;
        return this.isRequestOTPSuccess == oTPVerificationScreenUiState.isRequestOTPSuccess && this.isVerifyOTPSuccess == oTPVerificationScreenUiState.isVerifyOTPSuccess;
    }

    public final int hashCode() {
        // Combines the two Boolean hashes as verify + 31 * request; for example, both true gives
        // 1231 + 38161 = 39392.
        return (this.isVerifyOTPSuccess ? 1231 : 1237) + ((this.isRequestOTPSuccess ? 1231 : 1237) * 31);
    }

    public final String toString() {
        return "OTPVerificationScreenUiState(isRequestOTPSuccess=" + this.isRequestOTPSuccess + ", isVerifyOTPSuccess=" + this.isVerifyOTPSuccess + ")";
    }
}
