/*
 * Pairs a purchase success flag with message text, defaulting to false and no text.
 */
package com.symelix.qwilihub.ui.sell.data

data class DataScreenUiState(
    val isPurchaseSuccess: Boolean = false,
    val message: String = ""
)
