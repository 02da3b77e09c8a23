/*
 * Holds monthly earned and referral point totals as Longs, defaulting to zero.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

@Serializable
data class PointStats(
    val id: String = "1",
    val monthly_points_earned: Long = 0L,
    val monthly_referral_points: Long = 0L,
)
