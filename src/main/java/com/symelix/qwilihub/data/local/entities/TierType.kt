/*
 * Holds three nullable amounts; decoding sets any absent one to 0, not null.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

@Serializable
data class TierType(
    val commission_amount_in_cents: Long? = 0,
    val decimal_percentage: Long? = 0,
    val sales_amount_in_cents: Long? = 0
)
