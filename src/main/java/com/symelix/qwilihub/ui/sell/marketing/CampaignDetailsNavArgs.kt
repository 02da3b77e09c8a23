/*
 * Holds the campaign that CampaignDetailsViewModel reads from its navigation arguments.
 */
package com.symelix.qwilihub.ui.sell.marketing

import com.symelix.qwilihub.data.remote.json.MarketingCampaignJson

data class CampaignDetailsNavArgs(val campaign: MarketingCampaignJson)
