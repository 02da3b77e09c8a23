/*
 * Serializable response holding outbound trips and an optional cart id, with success and error
 * overriding those declared by BaseResponse.
 */
package com.symelix.qwilihub.data.local.entities.bus

import com.symelix.qwilihub.data.remote.json.BaseResponse
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates absent fields and success reads false.
 */
@Serializable
data class ReturnTripsResponse(
    var trips: ArrayList<OutboundTrip> = ArrayList(),
    var cartId: String? = null,
    override var success: Boolean = false,
    override var error: String = "",
    var  statusText:String? = null
) : BaseResponse()
