/*
 * Decodes a point-transaction history reply; a missing data key decodes to an empty list, never
 * null.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.PointTransaction
import kotlinx.serialization.Serializable

@Serializable
data class PointsTransactionHistoryResponse(
    val data: List<PointTransaction> = emptyList(),
    override var success: Boolean = false,
    override var error: String = "",
) : BaseResponse()
