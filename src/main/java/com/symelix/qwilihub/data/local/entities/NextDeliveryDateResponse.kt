/*
 * Wraps an optional DeliveryDateInfo with the success and error fields that BaseResponse declares,
 * plus a message and a statusCode that defaults to 200.
 */
package com.symelix.qwilihub.data.local.entities

import com.symelix.qwilihub.data.remote.json.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
data class NextDeliveryDateResponse(
    val data: DeliveryDateInfo? = null,
    override var success: Boolean = false,
    override var error: String = "",
    var message: String? = null,
    var statusCode: Int = 200,
) : BaseResponse()
