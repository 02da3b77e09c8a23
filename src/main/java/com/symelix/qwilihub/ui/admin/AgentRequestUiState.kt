/*
 * Holds the agent list that AgentRequestsViewModel publishes on success.
 */
package com.symelix.qwilihub.ui.admin

import com.symelix.qwilihub.data.local.entities.AgentData

data class AgentRequestUiState(val agents: List<AgentData>)
