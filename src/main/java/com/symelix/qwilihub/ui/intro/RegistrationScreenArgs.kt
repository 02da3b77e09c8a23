/*
 * Registration screen arguments, where every field has a default so callers may pass any subset.
 */
package com.symelix.qwilihub.ui.intro

data class RegistrationScreenArgs(
    val isOnboardFlow: Boolean = false,
    val verifiedPhoneNumber: String = "",
    val uid: String = "",
    val token: String = ""
)
