/*
 * Holds one success flag; a state built with defaults reports false.
 */
package com.symelix.qwilihub.ui.sell.bus

data class PaymentSuccessUiState(
    val isSuccess: Boolean = false
)
