/*
 * Extends BaseResponse with an optional payload and status text; status has no default, so decoded
 * input must include it.
 */
package com.symelix.qwilihub.data.local.entities.bus

import com.symelix.qwilihub.data.remote.json.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
data class TravelLogResponse(
    override var success: Boolean = false,
    override var error: String = "",
    var data: TravelLogData? = null,
    var statusText: String? = null,
    var status: Int
) : BaseResponse()
