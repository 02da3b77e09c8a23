/*
 * One points event, encodable with kotlinx serialization and passable between Android components
 * as a Parcelable generated by parcelize.
 */
package com.symelix.qwilihub.data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Keys missing on decode take these defaults; for example, click_action_id becomes WALLET.
 */
@Serializable
@Parcelize
data class PointsEvents (
    val event_id: String = "",
    val click_action_id: String = "WALLET",
    val title: String = "",
    val points: Float = 0F,
    val details: String = "",
    val video_url: String = "",
    val app_package_name: String = "",
    val partner_id: String = "",
    val is_daily_deal: Boolean = false,
    val is_points_event: Boolean = true
) : Parcelable
