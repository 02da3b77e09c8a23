/*
 * Carries four values as a data class whose generated equals compares all four, while hashCode and
 * toString are written by hand.
 */
package app.callbacks

import app.ui.state.n0_2

data class RegistrationScreenArgs(
    @JvmField val verifiedPhoneNumber: String,
    @JvmField val uid: String,
    @JvmField val token: String,
    @JvmField val isOnboardFlow: Boolean
) {

    // isOnboardFlow comes first in the hash and the text form, unlike the constructor.
    override fun hashCode(): Int {
        // A true flag starts at 1231 * 31 = 38161, a false one at 1237 * 31 = 38347.
        val result = n0_2.y(n0_2.y((if (isOnboardFlow) 1231 else 1237) * 31, 31, verifiedPhoneNumber), 31, uid)
        // Token's hash is added last, with no further multiplication.
        return token.hashCode() + result
    }

    override fun toString(): String {
        return n0_2.E(
            StringBuilder("RegistrationScreenArgs(isOnboardFlow=").append(isOnboardFlow)
                .append(", verifiedPhoneNumber=").append(verifiedPhoneNumber).append(", uid="),
            uid,
            ", token=",
            token,
            ")"
        )
    }
}
