/*
 * Describes a monthly commission summary decoded from JSON, with optional details for each tier
 * and amounts in cents.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

/**
 * Defaults make every key optional when decoding, and the property names serve as the JSON keys.
 */
@Serializable
data class MonthlyCommissionInfo (
    var id: String = "",
    val gold_tier: TierInfo? = null,
    val silver_tier: TierInfo? = null,
    val bronze_tier: TierInfo? = null,
    val other_tier: TierInfo? = null,
    val last_run: String? = null,
    val basic_commission_in_cents: Double? = null,
    val total_sales_in_cents: Double? = null,
    val total_bonus_in_cents: Double? = null,
)
