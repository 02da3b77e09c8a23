/*
 * Sends card deposit calls through MapsRendererHelper.sendRequest and decodes each reply into a
 * SideEffect. Recorded deposits decode as CardDepositResponse and saved-card deposits decode as
 * SavedCardDepositResponse. Each method builds a parameter map, picks a remote function name and,
 * on Success, casts and decodes the body. Cast or decode errors become Failure, cancellation is
 * rethrown, and a Failure from the request is rewrapped with its error.
 */
package app.repository

import com.symelix.qwilihub.data.remote.json.CardDepositResponse
import com.symelix.qwilihub.data.remote.json.SavedCardDepositResponse
import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import app.maps.renderer.MapsRendererHelper
import network.ApiClient
import network.ApiResponseBody
import java.util.concurrent.CancellationException

class CardDepositService(private val client: ApiClient, private val config: SpendRecorder) {
    
    suspend fun recordCardDeposit(depositReference: String): SideEffect {
        val params = mapOf("depositReference" to depositReference)
        return when (val result = MapsRendererHelper.sendRequest(client, "cardDeposit-recordCardDeposit", params, config)) {
            is Success -> try {
                Success(MapsRendererHelper.decodeResult(result.value as ApiResponseBody, CardDepositResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(result.error)
        }
    }

    /**
     * Sends the same function name and the same parameters as recordCardDeposit, so the server
     * receives an identical request and only the Kotlin method name differs.
     */
    suspend fun recordCardDepositRetry(depositReference: String): SideEffect {
        val params = mapOf("depositReference" to depositReference)
        return when (val result = MapsRendererHelper.sendRequest(client, "cardDeposit-recordCardDeposit", params, config)) {
            is Success -> try {
                Success(MapsRendererHelper.decodeResult(result.value as ApiResponseBody, CardDepositResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(result.error)
        }
    }

    /**
     * The transaction id is supplied by the caller rather than generated here, so repeating a call
     * with the same id sends that same id again.
     */
    suspend fun submitSavedCardDeposit(cardId: String, amountInCents: Int, transactionId: String): SideEffect {
        // The amount goes out as an Int count of cents, so 1500 stands for 15.00.
        val params = mapOf("cardId" to cardId, "amountInCents" to amountInCents, "transactionId" to transactionId)
        return when (val result = MapsRendererHelper.sendRequest(client, "cardDeposit-savedCardDeposit", params, config)) {
            is Success -> try {
                Success(MapsRendererHelper.decodeResult(result.value as ApiResponseBody, SavedCardDepositResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(result.error)
        }
    }
}
