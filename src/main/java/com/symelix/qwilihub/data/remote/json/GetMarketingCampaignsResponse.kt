/*
 * Holds a decoded reply listing MarketingCampaign entities, with the success flag and error text
 * declared through BaseResponse.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to their defaults, such as an empty campaign list, so a reply lacking
 * data still parses.
 */
@Serializable
data class GetMarketingCampaignsResponse(
    val data: List<MarketingCampaign> = emptyList(),
    override var success: Boolean = false,
    override var error: String = "",
) : BaseResponse()
