/*
 * Serializable reply carrying a list of Transaction entities, which decodes to an empty list when
 * fullHistory is missing, plus success and error.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.Transaction
import kotlinx.serialization.Serializable

@Serializable
data class FullTransactionHistoryResponse(
    val fullHistory: List<Transaction> = emptyList(),
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
