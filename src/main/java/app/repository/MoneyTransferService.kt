/*
 * Sends money and points transfers through MapsRendererHelper.sendRequest and decodes each reply
 * as a StandardResponse inside a SideEffect. Both methods send the same recipient and amount map
 * and differ only in the remote function name. Cast or decode errors become Failure, cancellation
 * is rethrown, and a Failure from the request is rewrapped with its error.
 */
package app.repository

import com.symelix.qwilihub.data.remote.json.StandardResponse
import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import app.maps.renderer.MapsRendererHelper
import network.ApiClient
import network.ApiResponseBody
import java.util.concurrent.CancellationException

class MoneyTransferService(private val client: ApiClient, private val config: SpendRecorder) {
    suspend fun sendMoney(recipient: String, amount: Double): SideEffect {
        // The amount is passed on as the given Double, with no rounding or conversion to cents
        // here.
        val params = mapOf("recipient" to recipient, "amount" to amount)
        return when (val result = MapsRendererHelper.sendRequest(client, "sendMoney", params, config)) {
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

    suspend fun transferToUser(recipient: String, amount: Double): SideEffect {
        val params = mapOf("recipient" to recipient, "amount" to amount)
        // Uses the same parameters as sendMoney but is routed to points-transferToUser.
        return when (val result = MapsRendererHelper.sendRequest(client, "points-transferToUser", params, config)) {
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
