/*
 * Serializable collection point record listing its operators; the defaults let
 * kotlinx.serialization decode input that omits any field.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class CollectionPointJson (
    val collection_point_id: String = "",
    val operators: List<OperatorJson> = emptyList(),
    val service_area: String = "",
    val suburb: String = "",
    val region: String = "",
)
