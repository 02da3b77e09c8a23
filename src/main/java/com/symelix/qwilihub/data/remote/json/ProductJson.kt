/*
 * Product record decoded from JSON by kotlinx.serialization, with property names matching the JSON
 * keys as written.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so a key absent from the JSON decodes to that default instead of
 * failing.
 */
@Serializable
data class ProductJson(
    val product_uuid: String = "",
    val product_name: String = "",
    val product_price: Long = 0,
    val discount_percent: Int = 0,
    val image_url: String? = null,
    val description: String? = null,
    val description_html: String = "",
    val stock_available: Boolean? = null,
    val stock_alert: Boolean? = null,
    val shop_id: String? = null,
    val locations: List<String> = emptyList()
)
