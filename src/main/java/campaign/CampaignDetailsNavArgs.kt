/*
 * Carries the campaign id, as a String, that the details screen opens.
 */
package campaign

data class CampaignDetailsNavArgs(
	val campaignId: String
)
