/*
 * UI state for phone-number login; success starts false.
 */
package com.symelix.qwilihub.ui.authentication

data class LoginUsingPhoneNumberUiState(
    val isSuccess : Boolean = false
)
