/*
 * Calls admin Cloud Functions to approve an agent and to fetch pending agents through the execute
 * extension, passing the shared Preferences with each call. Each method decodes a successful
 * call's JSON into a typed response with a serializer. A call failure or a decoding exception
 * becomes ResultOf.Failure.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.remote.json.AgentResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import com.symelix.qwilihub.util.StringUtil
import java.util.concurrent.CancellationException

class DefaultAdminRepository(
    private val functions: FirebaseFunctions,
    private val preferences: com.symelix.qwilihub.common.Preferences
) : AdminRepository {

    override suspend fun approveAgent(agentId: String, isApproved: Boolean, floatAmountInCents: Long): ResultOf<StandardResponse> {
        // Each approval sends a transaction ID made of "float_" plus 9 characters from
        // StringUtil.getRandomString, generated fresh on every call.
        val data = mapOf(
            "agentId" to agentId,
            "isApproved" to isApproved,
            "floatAmountInCents" to floatAmountInCents,
            "transactionId" to "float_${StringUtil.getRandomString(9)}",
        )
        val cloudCallResult = functions
            .execute("agents-approveAgents", data, preferences)

        return when (cloudCallResult) {
            is ResultOf.Success -> {
                try {
                    val json = cloudCallResult.value.jsonData(StandardResponse.serializer())
                    ResultOf.Success(json)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other exception thrown by jsonData is returned as a Failure rather than
                    // thrown.
                    ResultOf.Failure(e)
                }
            }
            is ResultOf.Failure -> ResultOf.Failure(cloudCallResult.throwable)
        }
    }

    override suspend fun getAgents(): ResultOf<AgentResponse> {
        // Unlike approveAgent, this call sends no data map; only preferences is passed, by name.
        val cloudCallResult = functions
            .execute("agents-getPendingAgents", preferences = preferences)

        return when (cloudCallResult) {
            is ResultOf.Success -> {
                try {
                    val json = cloudCallResult.value.jsonData(AgentResponse.serializer())
                    ResultOf.Success(json)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ResultOf.Failure(e)
                }
            }
            is ResultOf.Failure -> ResultOf.Failure(cloudCallResult.throwable)
        }
    }
}
