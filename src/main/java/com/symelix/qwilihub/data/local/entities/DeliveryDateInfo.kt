/*
 * Holds one delivery date entry, mapping snake_case JSON keys to mutable properties via
 * kotlinx.serialization.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults: empty strings or zero.
 */
@Serializable
data class DeliveryDateInfo(
    @SerialName(value = "closing_time_info")
    var closingTimeInfo: String = "",
    @SerialName(value = "day_of_week")
    var dayOfWeek: Int = 0,
    @SerialName(value = "delivery_date")
    var deliveryDate: String = "",
    @SerialName(value = "day_full_name")
    var dayFullName: String = ""
)
