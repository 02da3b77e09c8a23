/*
 * Screen state with a single success flag, false by default.
 */
package com.symelix.qwilihub.ui.sell.bus

data class OutBoundTripsScreenUiState(
    val isSuccess: Boolean = false
)
