/*
 * Sends money by calling the sendMoney cloud function through the execute extension with the
 * recipient phone and amount, then parses the returned payload into a StandardResponse; upstream
 * failures pass through, and parsing exceptions become a Failure.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.remote.json.StandardResponse
import java.util.concurrent.CancellationException

class DefaultSendRepository(
    private val firebaseFunctions: FirebaseFunctions,
    private val preferences: Preferences
) : SendRepository {
    override suspend fun sendMoney(
        recipientPhone: String,
        amount: Double
    ): ResultOf<StandardResponse> {
        val data = mapOf(
            "recipient" to recipientPhone,
            "amount" to amount
        )

        return when (val result = firebaseFunctions.execute("sendMoney", data, preferences)) {
            is ResultOf.Success -> try {
                ResultOf.Success(result.value.jsonData(StandardResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }
}
