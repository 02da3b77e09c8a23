package com.symelix.qwilihub.ui.promoCode

/**
 * isApplied turns true once the server has redeemed the code; message is the server's text.
 */
data class ApplyPromoCodeUiState(
    val isApplied: Boolean = false,
    val message: String = "",
)
