/*
 * Wraps four remote auth and quiz-reset calls that all work the same way. Arguments go into a map
 * keyed by name, and MapsRendererHelper.sendRequest runs the named call with the shared api and
 * resultMapper. A successful envelope is then decoded with the serializer for that call's response
 * type. Each method returns Success holding the decoded response, or Failure carrying the
 * request's error or any exception raised while casting or decoding. The class holds no state
 * between calls, so the methods can be called in any order.
 */
package app.repository

import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import app.maps.renderer.MapsRendererHelper
import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import com.symelix.qwilihub.data.remote.json.VerifyOtpResponse
import java.util.concurrent.CancellationException
import network.ApiClient
import network.ApiResponseBody

class AuthRemoteCaller(
    private val api: ApiClient,
    private val resultMapper: SpendRecorder
) {

    /**
     * Key styles differ between calls (phone_number here, symelixId in the reset calls), so copy
     * each key exactly when adding a call.
     */
    suspend fun sendAuthOtp(phoneNumber: String): SideEffect {
        val argsMap: Map<String, Any?> = mapOf("phone_number" to phoneNumber)
        val rendered: SideEffect = MapsRendererHelper.sendRequest(api, "sendAuthOtp", argsMap, resultMapper)

        return when (rendered) {
            is Success -> {
                try {
                    // If the payload is not an ApiResponseBody, the ClassCastException is caught
                    // below and returned as Failure instead of being thrown.
                    val envelope = rendered.value as ApiResponseBody
                    val value = MapsRendererHelper.decodeResult(envelope, StandardResponse.serializer())
                    Success(value)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (ex: Exception) {
                    Failure(ex)
                }
            }
            is Failure -> Failure(rendered.error)
        }
    }

    suspend fun getResetQuiz(symelixId: String): SideEffect {
        val argsMap: Map<String, Any?> = mapOf("symelixId" to symelixId)
        val rendered: SideEffect = MapsRendererHelper.sendRequest(api, "reset-getQuiz", argsMap, resultMapper)

        return when (rendered) {
            is Success -> {
                try {
                    val envelope = rendered.value as ApiResponseBody
                    val value = MapsRendererHelper.decodeResult(envelope, GetResetQuizResponse.serializer())
                    Success(value)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (ex: Exception) {
                    Failure(ex)
                }
            }
            is Failure -> Failure(rendered.error)
        }
    }

    /**
     * quizResponses is sent as one nested map value under a single key, next to symelixId.
     */
    suspend fun submitQuiz(symelixId: String, quizResponses: Map<String, Any?>): SideEffect {
        val argsMap: Map<String, Any?> = mapOf("symelixId" to symelixId, "quizResponses" to quizResponses)
        val rendered: SideEffect = MapsRendererHelper.sendRequest(api, "reset-submitQuiz", argsMap, resultMapper)

        return when (rendered) {
            is Success -> {
                try {
                    val envelope = rendered.value as ApiResponseBody
                    val value = MapsRendererHelper.decodeResult(envelope, StandardResponse.serializer())
                    Success(value)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (ex: Exception) {
                    Failure(ex)
                }
            }
            is Failure -> Failure(rendered.error)
        }
    }

    suspend fun verifyAuthOtp(phoneNumber: String, otp: String): SideEffect {
        val argsMap: Map<String, Any?> = mapOf("phone_number" to phoneNumber, "otp" to otp)
        val rendered: SideEffect = MapsRendererHelper.sendRequest(api, "verifyAuthOtp", argsMap, resultMapper)

        return when (rendered) {
            is Success -> {
                try {
                    val envelope = rendered.value as ApiResponseBody
                    // Only this call decodes into VerifyOtpResponse, so the serializer has to
                    // change together with the call name.
                    val value = MapsRendererHelper.decodeResult(envelope, VerifyOtpResponse.serializer())
                    Success(value)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (ex: Exception) {
                    Failure(ex)
                }
            }
            is Failure -> Failure(rendered.error)
        }
    }
}
