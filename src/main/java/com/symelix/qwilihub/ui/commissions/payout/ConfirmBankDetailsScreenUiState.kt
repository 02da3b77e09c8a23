/*
 * Flag set true once the bank details update succeeds.
 */
package com.symelix.qwilihub.ui.commissions.payout

data class ConfirmBankDetailsScreenUiState(
    val isSuccess: Boolean = false,
)
