/*
 * Agent administration: listing agents, and approving or rejecting one with its float given in
 * cents.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.remote.json.AgentResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse

interface AdminRepository {
    suspend fun approveAgent(agentId: String, isApproved: Boolean, floatAmountInCents: Long): ResultOf<StandardResponse>
    suspend fun getAgents(): ResultOf<AgentResponse>
}
