/*
 * Holds a referral code, an optional referrer name and a details-updated flag.
 */
package app.callbacks

data class RegistrationUiState(
    val referredByCode: String?,
    val referredByName: String? = null,
    val detailsUpdated: Boolean = false
)
