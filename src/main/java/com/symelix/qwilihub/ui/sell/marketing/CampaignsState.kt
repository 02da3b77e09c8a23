/*
 * Campaigns screen state; the selected type defaults to "All", and the campaign list holds remote
 * JSON models.
 */
package com.symelix.qwilihub.ui.sell.marketing

import com.symelix.qwilihub.data.remote.json.MarketingCampaignJson

data class CampaignsState(
	val isLoading: Boolean = false,
	val campaignTypes: List<String> = emptyList(),
	val selectedCampaignType: String = "All",
	val campaigns: List<MarketingCampaignJson> = emptyList()
)
