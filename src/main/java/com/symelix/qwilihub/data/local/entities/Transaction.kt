package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

/**
 * A wallet transaction, stored in `transactions` and received in the transaction history.
 * Amounts and balances are in cents.
 */
@Serializable
data class Transaction(
    val entry_id: Long = 0L,
    val reference: String = "",
    val type: String = "",
    val amount: Long = 0L,
    val balance_after: Long = 0L,
    val balance_before: Long = 0L,
    val created_at: String = "",
    val receipt: String = ""
)
