/*
 * Lists the commission tiers as a serializable enum.
 */
package com.symelix.qwilihub.ui.commissions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The commission tiers of the calculator. [value] is the tier's name as the configuration writes
 * it, e.g. "Gold" in commission_by_product_type.
 */
@Serializable
enum class ProductType(val value: String) {
    /**
     * SerialName makes each constant's JSON form match its value, so "Gold" decodes to GOLD.
     */
    @SerialName("Gold") GOLD("Gold"),
    @SerialName("Silver") SILVER("Silver"),
    @SerialName("Bronze") BRONZE("Bronze"),
    @SerialName("Other") OTHER("Other"),
}
