/*
 * Serializable bonus entry whose name, description and value default to empty strings.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class BonusStructureJson(
    val name: String = "",
    val description: String = "",
    val value: String = ""
)
