/*
 * Vouchers purchase result state; the defaults mean no success and an empty message.
 */
package com.symelix.qwilihub.ui.sell.vouchers

data class VouchersScreenUiState(
    val isPurchaseSuccess: Boolean = false,
    val message: String = ""
)
