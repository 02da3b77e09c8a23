/*
 * Serializable campaign record; each field falls back to an empty string when its JSON key is
 * absent.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class MarketingCampaignJson (
    val id: String = "",
    val title: String = "",
    val validity_description: String = "",
    val image_url: String = ""
)
