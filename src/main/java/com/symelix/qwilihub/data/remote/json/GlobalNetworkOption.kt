/*
 * Holds one selectable network option decoded with kotlinx.serialization; every missing field
 * defaults to an empty string.
 */
package com.symelix.qwilihub.data.remote.json

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GlobalNetworkOption(
    val display_name: String = "",
    val value: String = "",
    val image_url: String = "",
    val request_type: String = ""
)
