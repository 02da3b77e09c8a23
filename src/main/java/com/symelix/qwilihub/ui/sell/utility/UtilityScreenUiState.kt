/*
 * Utility purchase result state; the defaults mean no success and an empty message.
 */
package com.symelix.qwilihub.ui.sell.utility

data class UtilityScreenUiState(
    val isPurchaseSuccess: Boolean = false,
    val message: String = ""
)
