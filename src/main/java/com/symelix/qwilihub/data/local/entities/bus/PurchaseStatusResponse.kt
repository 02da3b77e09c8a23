/*
 * Describes a serialized purchase status reply that extends BaseResponse.
 */
package com.symelix.qwilihub.data.local.entities.bus

import com.symelix.qwilihub.data.remote.json.BaseResponse
import kotlinx.serialization.Serializable

/**
 * status and data have no defaults, so deserializing input that lacks either key fails.
 */
@Serializable
class PurchaseStatusResponse(
    override var success: Boolean = false, override var error: String = "",
    var statusText: String?=null,
    var status: Int, var data: PurchaseStatusData
) : BaseResponse()
