/*
 * Serializable store description: absent fields decode to their defaults, giving a non-gaming,
 * non-wifi store with no image.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

@Serializable
data class Store(
    val store_name: String = "Shoprite",
    val image_name: String? = null,
    val image_url: String? = null,
    val is_gaming_store: Boolean = false,
    val is_wifi_store: Boolean = false
)
