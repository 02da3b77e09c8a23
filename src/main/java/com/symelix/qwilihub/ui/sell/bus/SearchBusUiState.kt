/*
 * Holds one immutable success flag, which is false unless set at construction.
 */
package com.symelix.qwilihub.ui.sell.bus

data class SearchBusUiState(
    val isSuccess: Boolean = false
)
