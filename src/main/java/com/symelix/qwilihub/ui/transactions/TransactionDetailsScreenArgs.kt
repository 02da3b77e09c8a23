/*
 * Wraps the transaction id that the transaction details screen receives as its argument.
 */
package com.symelix.qwilihub.ui.transactions

data class TransactionDetailsScreenArgs(
    val transactionId: Long
)
