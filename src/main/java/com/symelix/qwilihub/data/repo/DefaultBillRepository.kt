/*
 * Calls named Firebase callable functions for bill data and turns each reply into a typed
 * ResultOf. Every call goes through functions.execute, then jsonData decodes the reply; decode
 * exceptions become Failure, while cancellation is rethrown. updateBillers replaces the stored
 * biller rows behind the billers flow and records the check time. A successful payment triggers a
 * balance sync through the user repository before the result is returned.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.analytics.firebaseEvents.CrashlyticsManagement
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.symelix.qwilihub.data.remote.json.BillAccountResponse
import com.symelix.qwilihub.data.remote.json.BillPaymentResponse
import com.symelix.qwilihub.data.remote.json.GetBillerInfoResponse
import com.symelix.qwilihub.util.TimeUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

class DefaultBillRepository(
    val database: SymelixDatabase,
    private val functions: FirebaseFunctions,
    private val ioDispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val preferences: Preferences,
    private val timeUtil: TimeUtil
) : BillRepository {
    /**
     * Reads billers from the local table only; updateBillers is the only method here that rewrites
     * the rows behind it.
     */
    override val billers: Flow<List<BillerInfo>> = database.billerDao().getBillers()

    private suspend fun getBillerInfo(): ResultOf<GetBillerInfoResponse> {
        val response = functions.execute(name = "bills-getAllBillers", preferences = preferences)
        return when (response) {
            is ResultOf.Success -> try {
                ResultOf.Success(response.value.jsonData(GetBillerInfoResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(response.throwable)
        }
    }

    override suspend fun updateBillers(): ResultOf<GetBillerInfoResponse> =
        withContext(ioDispatcher) {
            val billerInfo = getBillerInfo()
            if (billerInfo is ResultOf.Success) {
                // Stored only on success, so a failed fetch leaves the previous check time in
                // place.
                preferences.setLastDataCheckTime(timeUtil.currentDateID())
                // Clearing before inserting means billers missing from the new reply are dropped;
                // an empty reply leaves the table empty.
                database.billerDao().removeBillers()
                // The guard skips the insert call entirely when there are zero billers to spread
                // into it.
                if (billerInfo.value.billers.isNotEmpty()) {
                    database.billerDao().insert(*billerInfo.value.billers.toTypedArray())
                }
            }
            if (billerInfo is ResultOf.Failure)
                // Failures are logged with the throwable's message, and the same Failure is still
                // returned to the caller.
                CrashlyticsManagement().crashlyticsEvent(
                    error = billerInfo.throwable as Exception,
                    message = "updateBillers getBillerInfo ${billerInfo.throwable.message}"
                )
            return@withContext billerInfo
        }

    override suspend fun getUserBillDetails(
        billerId: String,
        accountNumber: String
    ): ResultOf<BillAccountResponse> {
        // This map is the whole payload sent to the bills-getUserBillDetails function.
        val params = mapOf("billerId" to billerId, "accountNumber" to accountNumber)
        val response = functions.execute(
            name = "bills-getUserBillDetails",
            payload = params,
            preferences = preferences
        )
        return when (response) {
            is ResultOf.Success -> try {
                ResultOf.Success(response.value.jsonData(BillAccountResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(response.throwable)
        }
    }

    override suspend fun makeBillPayment(
        billerId: String,
        referenceNumber: String,
        phoneNumber: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): ResultOf<BillPaymentResponse> {
        // Keys are sent exactly as written, mixing camelCase and snake_case; the amount goes in
        // whole cents as a Long.
        val params = mapOf(
            "billerId" to billerId,
            "referenceNumber" to referenceNumber,
            "amount_in_cents" to amountInCents,
            "using_points" to usingPoints,
            "phone_number" to phoneNumber,
            "transactionReference" to transactionReference
        )
        val response =
            functions.execute(
                name = "bills-makeBillPayment",
                payload = params,
                preferences = preferences
            )
        return when (response) {
            is ResultOf.Success -> try {
                // A reply whose success flag is false still comes back as ResultOf.Success, so
                // callers must read payment.success themselves.
                val payment = response.value.jsonData(BillPaymentResponse.serializer())
                //If the request is successful, update the user's balances
                if (payment.success) userRepository.syncRemoteBalances()
                ResultOf.Success(payment)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // An exception thrown by syncRemoteBalances is also caught here, so the caller
                // receives Failure even though the payment reply was already decoded.
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(response.throwable)
        }
    }
}
