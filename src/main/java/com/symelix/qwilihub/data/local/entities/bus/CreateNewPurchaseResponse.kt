/*
 * Holds the reply to a purchase creation: BaseResponse fields plus status and the PurchaseResponse
 * payload, both required since they lack defaults.
 */
package com.symelix.qwilihub.data.local.entities.bus

import com.symelix.qwilihub.data.remote.json.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
data class CreateNewPurchaseResponse(
    override var success: Boolean = false,
    override var error: String = "",
    var statusText: String? = null,
    var status: Int,
    var data: PurchaseResponse,
    var purchaseId: String = ""
) : BaseResponse()
