/*
 * Immutable argument holder for a single isFromIdScreen flag, with equality on that flag, a
 * Boolean-style hash of 1231 or 1237, and a toString built by CommonUtils.formatBoolean.
 */
package app.auth2;

import app.core2.CommonUtils;

public final class LoginUsingPhoneNumberScreenArgs {
    public final boolean isFromIdScreen;

    public LoginUsingPhoneNumberScreenArgs(boolean z) {
        this.isFromIdScreen = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LoginUsingPhoneNumberScreenArgs) && this.isFromIdScreen == ((LoginUsingPhoneNumberScreenArgs) obj).isFromIdScreen;
    }

    public final int hashCode() {
        return this.isFromIdScreen ? 1231 : 1237;
    }

    public final String toString() {
        return CommonUtils.formatBoolean("LoginUsingPhoneNumberScreenArgs(isFromIdScreen=", ")", this.isFromIdScreen);
    }
}
