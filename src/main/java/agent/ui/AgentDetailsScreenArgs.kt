/*
 * Immutable argument holder carrying the selected agent into the details screen.
 */
package agent.ui

import com.symelix.qwilihub.data.local.entities.AgentData

data class AgentDetailsScreenArgs(
    val agent: AgentData
)
