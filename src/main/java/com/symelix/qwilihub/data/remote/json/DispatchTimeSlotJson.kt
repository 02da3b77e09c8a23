/*
 * Holds a dispatch slot's start and end as unparsed strings; absent keys default to empty.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class DispatchTimeSlotJson(
    val start_time: String = "",
    val end_time: String = ""
)
