/*
 * Navigation arguments for phone verification; existingUserFlow defaults to false.
 */
package com.symelix.qwilihub.ui.authentication

data class VerifyPhoneScreenArgs(
    val phoneNumber: String,
    val existingUserFlow: Boolean = false
)
