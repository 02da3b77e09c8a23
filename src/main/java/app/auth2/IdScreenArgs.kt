package app.auth2

/**
 * IdScreenArgs — navigation arguments of the ID screen.
 *
 * @param isOnboardFlow Whether this is the onboarding flow
 * @param verifiedPhoneNumber Verified phone number
 * @param uid User id
 * @param token Token
 * @param isNewUser Whether the user is new
 */
data class IdScreenArgs(
    val isOnboardFlow: Boolean,
    val verifiedPhoneNumber: String,
    val uid: String,
    val token: String,
    val isNewUser: Boolean

)
