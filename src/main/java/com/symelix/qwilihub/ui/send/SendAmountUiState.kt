/*
 * Holds UI state for the send-amount screen: a success flag that defaults to false.
 */
package com.symelix.qwilihub.ui.send

data class SendAmountUiState(

    val isSuccess: Boolean = false

)
