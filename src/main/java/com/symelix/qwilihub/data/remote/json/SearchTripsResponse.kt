/*
 * Models a trip search reply for kotlinx serialization: outbound trips, an optional cart id and
 * status text, plus BaseResponse's success and error.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing JSON field decodes as an empty list, null, false or
 * an empty string.
 */
@Serializable
data class SearchTripsResponse(
    var outboundTrips: ArrayList<OutboundTrip> = ArrayList(),
    var cartId: String? = null,
    override var success: Boolean = false,
    override var error: String = "",
    var statusText: String? = null
    ) : BaseResponse()
