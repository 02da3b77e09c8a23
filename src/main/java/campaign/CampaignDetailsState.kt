/*
 * One snapshot of the details screen: loading flag, campaign and WhatsApp number.
 */
package campaign

import com.symelix.qwilihub.data.local.entities.MarketingCampaign

data class CampaignDetailsState(
	val isLoading: Boolean,
	val campaign: MarketingCampaign,
	val whatsAppNumber: String
)
