/*
 * Serializable reply wrapping a trip; trip and status have no defaults, so decoding requires both,
 * while other fields may be absent.
 */
package com.symelix.qwilihub.data.local.entities.bus

import com.symelix.qwilihub.data.remote.json.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartResponse(
    override var success: Boolean = false,
    override var error: String = "",
    var trip : Trip,
    var statusText: String? = null,
    var status: Int,
) : BaseResponse()
