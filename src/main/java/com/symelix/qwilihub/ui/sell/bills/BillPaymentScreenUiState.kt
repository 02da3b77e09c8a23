/*
 * Bill payment outcome state: a purchase success flag and a message, false and empty by default.
 */
package com.symelix.qwilihub.ui.sell.bills

data class BillPaymentScreenUiState(
    val isPurchaseSuccess: Boolean = false,
    val message: String = ""
)
