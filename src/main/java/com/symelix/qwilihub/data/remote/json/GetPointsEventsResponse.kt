/*
 * Holds a points-event delta: entity records to add and string keys to remove, with the shared
 * success and error fields.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.PointsEvents
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as empty lists, false or an empty error.
 */
@Serializable
data class GetPointsEventsResponse(
    val event_additions: List<PointsEvents> = emptyList(),
    val event_removals: List<String> = emptyList(),
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
