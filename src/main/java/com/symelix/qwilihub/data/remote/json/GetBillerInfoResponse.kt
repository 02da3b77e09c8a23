/*
 * Response holding biller records and BaseResponse success and error state; defaults let absent
 * JSON keys still decode.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.BillerInfo
import kotlinx.serialization.Serializable

@Serializable
data class GetBillerInfoResponse(
    val billers: List<BillerInfo> = emptyList(),
    override var success: Boolean = false,
    override var error: String = "",
    val success_message: String = "",
) : BaseResponse()
