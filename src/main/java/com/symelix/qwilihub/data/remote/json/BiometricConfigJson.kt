/*
 * Serializable biometric configuration holding a request interval in hours, a minimum supported
 * version, normal and mandatory title and description texts, and a skip limit that defaults to
 * zero.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class BiometricConfigJson(
    val request_interval_in_hours: Long? = null,
    val title: String? = "",
    val description: String? = "",
    val minimumSupportedVersion: Int? = null,
    val mandatory_title:String? = "",
    val mandatory_description:String? = "",
    val max_skippable:Int = 0
)
