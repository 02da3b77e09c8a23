package campaign

import com.symelix.qwilihub.data.local.entities.MarketingCampaign

/**
 * The defaults give an idle, empty state with the type filter set to "All".
 */
data class CampaignsState(
	val isLoading: Boolean = false,
	val campaignTypes: List<String> = emptyList(),
	val selectedCampaignType: String = "All",
	val campaigns: List<MarketingCampaign> = emptyList()
)
