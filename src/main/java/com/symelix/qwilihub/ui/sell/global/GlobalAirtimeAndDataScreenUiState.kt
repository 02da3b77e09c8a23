/*
 * Airtime and data result state: a success flag and message, empty by default.
 */
package com.symelix.qwilihub.ui.sell.global

data class GlobalAirtimeAndDataScreenUiState(
    val isSuccess: Boolean = false,
    val message: String = ""
)
