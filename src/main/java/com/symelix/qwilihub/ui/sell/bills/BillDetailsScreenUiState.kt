/*
 * Bill details result state: a success flag and a message, defaulting to false and empty.
 */
package com.symelix.qwilihub.ui.sell.bills

data class BillDetailsScreenUiState(
    val isSuccess: Boolean = false,
    val message: String = ""
)
