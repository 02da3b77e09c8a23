/*
 * Navigation arguments carrying the agent record into the details screen.
 */
package com.symelix.qwilihub.ui.admin

import com.symelix.qwilihub.data.local.entities.AgentData

data class AgentDetailsScreenArgs(
    val agent: AgentData
)
