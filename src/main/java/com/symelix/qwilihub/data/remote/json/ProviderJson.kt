/*
 * Models a serialized provider record with descriptive text, a logo URL and nested ServiceJson
 * services, each property defaulting to an empty value.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class ProviderJson(
    val provider_id: String = "",
    val name: String = "",
    val description: String = "",
    val summary: String = "",
    val logo_url: String = "",
    val services: List<ServiceJson> = emptyList()
)
