/*
 * Screen state with a loading flag and the campaign, which defaults to an empty
 * MarketingCampaignJson.
 */
package com.symelix.qwilihub.ui.sell.marketing

import com.symelix.qwilihub.data.remote.json.MarketingCampaignJson

data class CampaignDetailsState(
    val isLoading: Boolean = false,
    val campaign: MarketingCampaignJson = MarketingCampaignJson(),
)
