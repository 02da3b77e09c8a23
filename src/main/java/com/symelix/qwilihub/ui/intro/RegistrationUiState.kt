/*
 * Registration screen state, with the referral fields null and detailsUpdated false until set.
 */
package com.symelix.qwilihub.ui.intro

data class RegistrationUiState(
    val referredByCode: String? = null,
    val referredByName: String? = null,
    val detailsUpdated: Boolean = false
)
