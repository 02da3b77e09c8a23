/*
 * Calls two remote agent functions through MapsRendererHelper.sendRequest and turns each reply
 * into a SideEffect. One function lists pending agents and the other approves or rejects an agent
 * with a float amount. Both methods take the same path: send by function name, then on Success
 * cast the body to ApiResponseBody and decode it with a serializer, wrapping any cast or decode
 * error in Failure.
 */
package app.repository

import com.symelix.qwilihub.data.remote.json.AgentResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import app.maps.renderer.MapsRendererHelper
import network.ApiClient
import network.ApiResponseBody
import util.token
import java.util.concurrent.CancellationException

class AgentService(private val client: ApiClient, private val config: SpendRecorder) {
    
    suspend fun getPendingAgents(): SideEffect {
        return when (val result = MapsRendererHelper.sendRequest(client, "agents-getPendingAgents", emptyMap(), config)) {
            is Success -> try {
                Success(MapsRendererHelper.decodeResult(result.value as ApiResponseBody, AgentResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(result.error)
        }
    }

    suspend fun approveAgent(agentId: String, isApproved: Boolean, floatAmountInCents: Long): SideEffect {
        // A new id is built on every call, so two calls for the same agent send two different
        // transaction ids.
        val transactionId = "float_${token(9)}"
        val params = mapOf(
            "agentId" to agentId,
            "isApproved" to isApproved,
            "floatAmountInCents" to floatAmountInCents,
            "transactionId" to transactionId
        )
        return when (val result = MapsRendererHelper.sendRequest(client, "agents-approveAgents", params, config)) {
            is Success -> try {
                Success(MapsRendererHelper.decodeResult(result.value as ApiResponseBody, StandardResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(result.error)
        }
    }
}
