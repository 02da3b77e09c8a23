/*
 * Holds one monthly commission record: four optional tier entries, a last-run value, and amounts
 * in cents for sales, bonus and basic commission.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx serialization accepts input that omits any field.
 */
@Serializable
data class MonthlyCommissionStats(
    var id : String = "",
    val gold_tier : TierType? = null,
    val silver_tier : TierType? = null,
    val bronze_tier : TierType? = null,
    val other_tier : TierType? = null,
    val last_run : String? = "",
    val basic_commission_in_cents:Long? = 0L,
    val total_sales_in_cents:Long? = 0L,
    val total_bonus_in_cents:Long? = 0L
)
