/*
 * Value object that records whether the login-or-register screen is part of the onboarding flow,
 * together with an AuthDestination. Two instances are equal only when both fields match.
 */
package app.auth2;

import app.dispatch2.AuthDestination;

public final class LoginOrRegisterScreenArgs {
    public final boolean isOnboardFlow;
    public final AuthDestination notificationType;

    public LoginOrRegisterScreenArgs(boolean z, AuthDestination authDestination) {
        this.isOnboardFlow = z;
        this.notificationType = authDestination;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginOrRegisterScreenArgs)) {
            return false;
        }
        LoginOrRegisterScreenArgs loginOrRegisterScreenArgs = (LoginOrRegisterScreenArgs) obj;
        // notificationType is compared with ==, so equality depends on the identity of the
        // AuthDestination values.
        return this.isOnboardFlow == loginOrRegisterScreenArgs.isOnboardFlow && this.notificationType == loginOrRegisterScreenArgs.notificationType;
    }

    public final int hashCode() {
        // notificationType must be non-null or hashCode throws; for example, isOnboardFlow true
        // contributes 1231 * 31 = 38161, plus the destination's hash.
        return this.notificationType.hashCode() + ((this.isOnboardFlow ? 1231 : 1237) * 31);
    }

    public final String toString() {
        return "LoginOrRegisterScreenArgs(isOnboardFlow=" + this.isOnboardFlow + ", notificationType=" + this.notificationType + ")";
    }
}
