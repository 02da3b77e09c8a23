/*
 * Holds a success flag and a message, defaulting to unsuccessful.
 */
package com.symelix.qwilihub.ui.sell.global.data

data class GlobalDataQuotationScreenUiState(
    val isSuccess: Boolean = false,
    val message: String = ""
)
