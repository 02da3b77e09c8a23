package com.symelix.qwilihub.ui.commissions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The commission tiers of the calculator. [value] is the tier's name as the configuration writes it.
 */
@Serializable
enum class ProductType(val value: String) {
    @SerialName("gold") GOLD("gold"),
    @SerialName("silver") SILVER("silver"),
    @SerialName("bronze") BRONZE("bronze"),
    @SerialName("other") OTHER("other"),
}
