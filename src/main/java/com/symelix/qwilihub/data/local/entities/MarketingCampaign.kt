/*
 * Campaign record for kotlinx.serialization with title, validity text, image URL, type, Long start
 * and expiry values, and banner and reward flags.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a field missing from the input decodes to an empty string, zero
 * or false.
 */
@Serializable
data class MarketingCampaign(
    val id: String = "",
    val title: String = "",
    val validity_description: String = "",
    val image_url: String = "",
    val campaign_type: String = "",
    val start_date: Long = 0,
    val expiry_date: Long = 0,
    val is_home_screen_banner: Boolean = false,
    val is_reward: Boolean = false
)
