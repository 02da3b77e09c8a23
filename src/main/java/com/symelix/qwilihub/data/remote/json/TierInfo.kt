/*
 * Tier figures for commission, percentage and sales; each is null when its key is absent.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class TierInfo (
    val commission_amount_in_cents: Double? = null,
    val decimal_percentage: Double? = null,
    val sales_amount_in_cents: Double? = null
)
