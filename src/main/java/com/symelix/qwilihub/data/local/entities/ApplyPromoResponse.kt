/*
 * Holds a decoded promo-apply result, adding an optional message and a status code to
 * BaseResponse's success and error fields.
 */
package com.symelix.qwilihub.data.local.entities

import com.symelix.qwilihub.data.remote.json.BaseResponse
import kotlinx.serialization.Serializable

/**
 * statusCode has no default, so decoding fails when the JSON omits it, while the other fields fall
 * back to their defaults.
 */
@Serializable
data class ApplyPromoResponse(
    override var success: Boolean = false,
    override var error: String = "",
    var message: String? = null,
    var statusCode: Int
): BaseResponse()
