/*
 * Decodes a point-statistics reply; each field has a default, so kotlinx.serialization treats
 * absent JSON keys as optional.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.PointStats
import kotlinx.serialization.Serializable

@Serializable
class PointStatsResponse(
    override var success: Boolean = false,
    override var error: String = "",
    val points_stats: PointStats = PointStats()
) : BaseResponse()
