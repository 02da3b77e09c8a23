/*
 * Airtime purchase result state: a success flag and a message, defaulting to false and empty.
 */
package com.symelix.qwilihub.ui.sell.airtime

data class AirTimeScreenUiState(
    val isPurchaseSuccess: Boolean = false,
    val message: String = ""
)
