/*
 * Turns deposit requests into calls on named Firebase callable functions and decodes their replies
 * into typed responses. Each method builds a small map payload and passes it, with the stored
 * preferences, to the shared execute extension. It then maps the outcome: a success is parsed with
 * the matching kotlinx serializer, and a failure is passed on with its throwable. Parse errors
 * become Failure values rather than thrown exceptions, while coroutine cancellation is rethrown.
 * The class keeps no state beyond the injected functions client and preferences.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.remote.json.CardDepositResponse
import com.symelix.qwilihub.data.remote.json.SavedCardDepositResponse
import java.util.concurrent.CancellationException

class DefaultDepositRepository(
    private val functions: FirebaseFunctions,
    private val preferences: Preferences,
) : DepositRepository {

    override suspend fun payWithSavedCard(
        cardId: String,
        amountInCents: Int,
        transactionId: String,
    ): ResultOf<SavedCardDepositResponse> {

        // Keys must match the field names the callable function reads. amountInCents is sent as an
        // Int, so 1050 stands for 10.50 in the main currency unit.
        val data = mapOf(
            "cardId" to cardId,
            "amountInCents" to amountInCents,
            "transactionId" to transactionId,
        )

        return when (
            val result = functions.execute(
                name = "cardDeposit-savedCardDeposit",
                payload = data,
                preferences = preferences,
            )
        ) {
            is ResultOf.Success -> try {
                ResultOf.Success(result.value.jsonData(SavedCardDepositResponse.serializer()))
            } catch (e: CancellationException) {
                // This is caught before the generic Exception, so a cancelled coroutine stops
                // instead of being reported as a decode failure.
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }

    override suspend fun recordCardDeposit(
        depositReference: String,
    ): ResultOf<CardDepositResponse> {

        val data = mapOf(
            "depositReference" to depositReference,
        )

        return when (
            val result = functions.execute(
                name = "cardDeposit-recordCardDeposit",
                payload = data,
                preferences = preferences,
            )
        ) {
            is ResultOf.Success -> try {
                // This uses the same decode-or-fail mapping as payWithSavedCard, here with the
                // CardDepositResponse serializer.
                ResultOf.Success(result.value.jsonData(CardDepositResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }

    override suspend fun recordEftDeposit(
        depositReference: String,
    ): ResultOf<CardDepositResponse> {

        val data = mapOf(
            "depositReference" to depositReference,
        )

        return when (
            val result = functions.execute(
                name = "cardDeposit-recordCardDeposit",
                payload = data,
                preferences = preferences,
            )
        ) {
            is ResultOf.Success -> try {
                ResultOf.Success(result.value.jsonData(CardDepositResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }
}
