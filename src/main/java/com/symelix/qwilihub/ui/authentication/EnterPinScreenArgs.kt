/*
 * Holds one token, which is an empty string when none is passed.
 */
package com.symelix.qwilihub.ui.authentication

data class EnterPinScreenArgs(
    val token: String = ""
)
