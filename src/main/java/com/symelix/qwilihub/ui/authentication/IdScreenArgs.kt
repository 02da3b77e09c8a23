/*
 * Every field has a default, so the flags start false and the strings empty.
 */
package com.symelix.qwilihub.ui.authentication

data class IdScreenArgs(
    val isOnboardFlow: Boolean = false,
    val verifiedPhoneNumber: String = "",
    val uid: String = "",
    val token: String = "",
    val isNewUser: Boolean = false
)
