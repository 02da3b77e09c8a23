/*
 * Calls remote Firebase functions to send and check a phone OTP and to reset an account by code or
 * by quiz, turning each reply into a typed response. Every method follows the same path: build a
 * string-keyed payload map, pass it to execute with the function name and the shared preferences,
 * then parse a success value with the matching serializer. Parse errors become Failure results,
 * while coroutine cancellation is rethrown. No state is kept between calls, so they may run in any
 * order.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse
import com.symelix.qwilihub.data.remote.json.ResetCodeResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import com.symelix.qwilihub.data.remote.json.VerifyOtpResponse
import java.util.concurrent.CancellationException

/**
 * Default implementation of [VerificationRepository].
 * It executes Firebase Functions for OTP and account reset operations.
 */
class DefaultVerificationRepository(
    val functions: FirebaseFunctions,
    val preferences: Preferences,
) : VerificationRepository {

    /**
     * Sends the phone number under the key phone_number exactly as given; no formatting or
     * validation is done here.
     */
    override suspend fun requestOtp(phone: String): ResultOf<StandardResponse> {
        val data = mapOf("phone_number" to phone)
        // A Failure from execute is never parsed: its throwable is wrapped again in a Failure of
        // this method's result type.
        return when (val result = functions.execute("sendAuthOtp", data, preferences)) {
            is ResultOf.Success -> {
                try {
                    // A success value that does not fit the StandardResponse shape throws here,
                    // and the exception is caught below and returned as a Failure.
                    val parsed = result.value.jsonData(StandardResponse.serializer())
                    ResultOf.Success(parsed)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: Exception) {
                    ResultOf.Failure(e)
                }
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }

    /**
     * Follows the same flow as requestOtp, with the code sent under otp next to phone_number and
     * the reply read as VerifyOtpResponse.
     */
    override suspend fun verifyOtp(phone: String, otp: String): ResultOf<VerifyOtpResponse> {
        val data = mapOf("phone_number" to phone, "otp" to otp)
        return when (val result = functions.execute("verifyAuthOtp", data, preferences)) {
            is ResultOf.Success -> {
                try {
                    val parsed = result.value.jsonData(VerifyOtpResponse.serializer())
                    ResultOf.Success(parsed)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: Exception) {
                    ResultOf.Failure(e)
                }
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }

    override suspend fun requestResetCode(phone: String): ResultOf<ResetCodeResponse> {
        // Unlike the OTP calls, this call sends the phone number under the key id.
        val data = mapOf("id" to phone)
        return when (val result = functions.execute("resetCode", data, preferences)) {
            is ResultOf.Success -> {
                try {
                    val parsed = result.value.jsonData(ResetCodeResponse.serializer())
                    ResultOf.Success(parsed)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: Exception) {
                    ResultOf.Failure(e)
                }
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }

    /**
     * Asks for the reset quiz of the account named by symelixId and reads the reply as
     * GetResetQuizResponse.
     */
    override suspend fun requestResetQuiz(symelixId: String): ResultOf<GetResetQuizResponse> {
        val data = mapOf("symelixId" to symelixId)
        return when (val result = functions.execute("reset-getQuiz", data, preferences)) {
            is ResultOf.Success -> {
                try {
                    val parsed = result.value.jsonData(GetResetQuizResponse.serializer())
                    ResultOf.Success(parsed)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: Exception) {
                    ResultOf.Failure(e)
                }
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }

    override suspend fun submitResetQuiz(symelixId: String, responses: Map<String, String>): ResultOf<StandardResponse> {
        // The quiz answers are sent as a nested map under "quizResponses", next to symelixId.
        val data = mapOf(
            "symelixId" to symelixId,
            "quizResponses" to responses
        )
        // An empty responses map is sent as is; nothing here checks that each question has an
        // answer.
        return when (val result = functions.execute("reset-submitQuiz", data, preferences)) {
            is ResultOf.Success -> {
                try {
                    val parsed = result.value.jsonData(StandardResponse.serializer())
                    ResultOf.Success(parsed)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: Exception) {
                    ResultOf.Failure(e)
                }
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }
}
