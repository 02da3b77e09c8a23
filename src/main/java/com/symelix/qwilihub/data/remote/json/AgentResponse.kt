/*
 * Serializable agent-list reply; each field has a default, so absent JSON keys still decode.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.AgentData
import kotlinx.serialization.Serializable

@Serializable
data class AgentResponse(
    override var success: Boolean = false,
    override var error: String = "",
    val agents: List<AgentData> = listOf()
) : BaseResponse()
