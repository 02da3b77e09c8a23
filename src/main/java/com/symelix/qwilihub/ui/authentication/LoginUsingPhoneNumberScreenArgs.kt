/*
 * Navigation arguments for phone-number login; the flag defaults to false.
 */
package com.symelix.qwilihub.ui.authentication

data class LoginUsingPhoneNumberScreenArgs(
    val isFromIdScreen : Boolean = false
)
