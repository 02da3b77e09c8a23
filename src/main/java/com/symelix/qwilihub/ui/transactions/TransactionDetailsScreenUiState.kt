package com.symelix.qwilihub.ui.transactions

/**
 * Holds only a success flag, which defaults to false.
 */
data class TransactionDetailsScreenUiState(

    val isSuccess: Boolean = false

)
