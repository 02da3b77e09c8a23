/*
 * Holds the heading and message texts for collection points, decoded from JSON.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so keys missing from the JSON still decode.
 */
@Serializable
data class CollectionPointsConfig(
    val heading: String = "",
    val intro_message: String = "",
    val link_text: String = "",
    val suburb_message: String = "",
    val info_message: String = "",
    val unavailable_message: String = "",

)
