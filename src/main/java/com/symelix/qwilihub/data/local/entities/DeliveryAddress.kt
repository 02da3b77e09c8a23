/*
 * Holds one delivery address as a kotlinx-serializable value, where every field has a default, so
 * absent fields decode to those defaults.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAddress @JvmOverloads constructor(
    val id: Int = 0,
    val contact_number: String = "",
    val street_number_name: String = "",
    val suburb_name: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
    val is_geo_address: Boolean = false,
    val location_id: String? = null,
    val collection_point_id: String? = null,
    val operator_id: String? = null,
    val description: String? = null
)
