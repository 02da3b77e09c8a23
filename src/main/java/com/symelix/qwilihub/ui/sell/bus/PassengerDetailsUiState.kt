/*
 * Holds UI state made of one success flag, which starts as false.
 */
package com.symelix.qwilihub.ui.sell.bus

data class PassengerDetailsUiState(
    val isSuccess: Boolean = false
)
