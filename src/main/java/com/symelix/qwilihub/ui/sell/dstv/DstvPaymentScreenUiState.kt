/*
 * Purchase result state: a success flag and message, defaulting to false and empty.
 */
package com.symelix.qwilihub.ui.sell.dstv

data class DstvPaymentScreenUiState(
    val isPurchaseSuccess: Boolean = false,
    val message: String = ""
)
