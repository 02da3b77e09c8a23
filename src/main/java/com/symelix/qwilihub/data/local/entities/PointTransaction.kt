/*
 * Serializable record of one points entry; entry_id defaults to a random Long from 0 to 9,999,999
 * and can be reassigned.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable
import kotlin.random.Random

@Serializable
class PointTransaction (
    var entry_id: Long = Random.nextLong(10_000_000),
    val created_at: String = "2000-01-01T00:00:00.000Z",
    val event_name: String? = null,
    val point_value: Float = 0F,
    val point_balance: Float = 0F
)
