/*
 * Describes one country's airtime and data provider options.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys themselves; missing keys decode as empty strings or lists.
 */
@Serializable
data class GlobalAirtimeDataConfigJson(
    val country_name: String = "",
    val country_code: String = "",
    val value: String = "",
    val airtime_providers: List<GlobalNetworkOption> = emptyList(),
    val data_providers: List<GlobalNetworkOption> = emptyList()
)
