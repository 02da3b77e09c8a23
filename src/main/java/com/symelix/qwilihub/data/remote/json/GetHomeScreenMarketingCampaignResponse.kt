/*
 * Response wrapping one marketing campaign with BaseResponse success and error state; absent JSON
 * keys decode to the defaults.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import kotlinx.serialization.Serializable

@Serializable
data class GetHomeScreenMarketingCampaignResponse(
    val data: MarketingCampaign = MarketingCampaign(),
    override var success: Boolean = false,
    override var error: String = "",
) : BaseResponse()
