/*
 * Carries the payout screen's success flag and message, which default to false and empty.
 */
package com.symelix.qwilihub.ui.commissions.payout

data class CommissionsPayoutScreenUiState(
    val isSuccess: Boolean = false,
    val message: String = ""
)
