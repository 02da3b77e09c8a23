/*
 * State for quote confirmation: whether it succeeded and the message to show.
 */
package com.symelix.qwilihub.ui.sell.global.airtime

data class UmbaiAirTimeQuotationScreenUiState(
    val isSuccess: Boolean = false,
    val message: String = ""
)
