/*
 * Holds the checkout summary screen state, a single isUpdateSuccess flag that defaults to false.
 */
package com.symelix.qwilihub.ui.sell.bus

data class CheckoutSummaryScreenUiState(
    val isUpdateSuccess: Boolean = false
)
