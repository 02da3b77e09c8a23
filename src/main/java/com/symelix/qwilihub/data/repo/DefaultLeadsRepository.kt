/*
 * Submits an insurance lead through the "leads-submit" callable function and adds the user's own
 * phone number, read from the local database. The stored details are looked up on the IO
 * dispatcher before the payload is built. The call result is then decoded into a StandardResponse.
 * Decode errors are returned as Failure and cancellation is rethrown.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.remote.json.StandardResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DefaultLeadsRepository(
    val database: SymelixDatabase,
    private val functions: FirebaseFunctions,
    private val ioDispatcher: CoroutineDispatcher,
    private val preferences: Preferences,
) : LeadsRepository {

    /**
     * The DAO is fetched once at construction and reused by every lookup.
     */
    private val personalDetailsDao = database.personalDetailsDao()

    private suspend fun getCurrentDetails(): ResultOf<PersonalDetails> = withContext(ioDispatcher) {
        // A null row from the DAO becomes a Failure with the message "Personal details not found"
        // rather than a null result.
        personalDetailsDao.getCurrentDetails()?.let {
            ResultOf.Success(it)
        } ?: ResultOf.Failure(Exception("Personal details not found"))
    }

    override suspend fun sendInsuranceLead(
        phone: String,
        fullName: String,
        serviceTypeId: String,
        providerName: String,
    ): ResultOf<StandardResponse> {

        val data = mapOf(
            "phoneNumber" to phone,
            "fullName" to fullName,
            "userPhoneNumber" to getCurrentDetails().getOrThrow().phone,
            "serviceTypeId" to serviceTypeId,
            "provider_name" to providerName,
        )

        return when (
            val result = functions.execute(
                name = "leads-submit",
                payload = data,
                preferences = preferences,
            )
        ) {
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
