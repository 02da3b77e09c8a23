/*
 * Holds a required heading, while uid and token default to empty strings.
 */
package com.symelix.qwilihub.ui.authentication

data class CreatePinScreenArgs(
    val heading: String,
    val uid: String = "",
    val token: String = ""
)
