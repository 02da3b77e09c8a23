/*
 * UI state holding the list of agents that the agent screens render.
 */
package agent.ui

import com.symelix.qwilihub.data.local.entities.AgentData

data class AgentRequestUiState(
    val agents: List<AgentData>
)
