/*
 * Describes one decoded location, with shops as plain strings and collection points as nested
 * objects; absent keys decode to empty values.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class LocationJson(
    val location_id: String = "",
    val location_name: String = "",
    val shops: List<String> = emptyList(),
    val image_url: String = "",
    val collection_points: List<CollectionPointJson> = emptyList(),
)
