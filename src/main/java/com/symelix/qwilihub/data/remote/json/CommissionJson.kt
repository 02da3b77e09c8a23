/*
 * Commission record decoded from JSON; any missing key decodes as an empty string.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class CommissionJson(
    val name: String = "",
    val description: String = "",
    val value: String = ""
)
