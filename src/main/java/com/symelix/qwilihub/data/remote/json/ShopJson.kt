/*
 * Shop record decoded with kotlinx.serialization; property names equal the JSON keys, and absent
 * keys default to empty strings or lists.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class ShopJson(
    val shop_id: String = "",
    val shop_name: String = "",
    val shop_type: String = "",
    val image_url: String = "",
    val shop_dispatch_time_slots: List<DispatchTimeSlotJson> = emptyList()
)
