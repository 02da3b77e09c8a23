/*
 * Connects partner payments and partner data across Firebase callable functions, a remote sync
 * source and the local Room database. The two payment methods send their arguments to a named
 * callable, decode the reply into a PayPartnerResponse and, if it reports success, resync the
 * user's balances before returning. The two observe methods look up the user's symelix_id and then
 * collect a remote change flow on the io dispatcher, refetching and storing rows on each non-null
 * emission. Callers read vouchers back through the lazily built DAO flow.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.Voucher
import com.symelix.qwilihub.data.remote.DataSync
import com.symelix.qwilihub.data.remote.json.PayPartnerResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import java.util.concurrent.CancellationException

class DefaultPartnerRepository(
    val database: SymelixDatabase,
    private val functions: FirebaseFunctions,
    private val ioDispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val preferences: Preferences
) : PartnerRepository {
    /**
     * A single DAO flow, created once on the first read of vouchers (Room checks its table then, and the
     * current schema has no vouchers table, so building it here would stop the data packages' sync too).
     */
    private val voucherFlow by lazy { database.vouchersDao().getVouchers() }
    /**
     * Every caller gets the same flow instance, so the DAO query is built at most once.
     */
    override fun getVouchers(): Flow<List<Voucher>> = voucherFlow

    override suspend fun createVouchers(
        amountInCents: Long,
        usingPoints: Boolean,
        partnerId: String,
        chosenPackage: String,
        transactionReference: String,
    ): ResultOf<PayPartnerResponse> {
        // The callable is named by a fixed string, and the map keys must match what it expects;
        // the shared preferences are passed along to execute.
        val data =
            functions.execute(
                "partners-createPartnerVoucher",
                mapOf(
                    "amountInCents" to amountInCents,
                    "chosenPackageId" to chosenPackage,
                    "usingPoints" to usingPoints,
                    "partnerId" to partnerId,
                    "transactionReference" to transactionReference,
                ),
                preferences,
            )

        // A transport failure passes through as its throwable. An exception from decoding or from
        // syncRemoteBalances is also returned as Failure, even when the server has already
        // reported success.
        return when (data) {
            is ResultOf.Success -> try {
                val paymentResponse = data.value.jsonData<PayPartnerResponse>(PayPartnerResponse.serializer())
                // Balances change after a successful payment
                if (paymentResponse.success) userRepository.syncRemoteBalances()
                ResultOf.Success(paymentResponse)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(data.throwable)
        }
    }

    override suspend fun makePartnerPayment(
        amountInCents: Long,
        usingPoints: Boolean,
        partnerId: String,
        chosenPackage: String,
        phoneNumber: String,
        transactionReference: String,
    ): ResultOf<PayPartnerResponse> {
        // The same request as createVouchers, with phoneNumber added and sent to a different
        // callable.
        val data =
            functions.execute(
                "partners-makePartnerPayment",
                mapOf(
                    "amountInCents" to amountInCents,
                    "chosenPackageId" to chosenPackage,
                    "usingPoints" to usingPoints,
                    "partnerId" to partnerId,
                    "phoneNumber" to phoneNumber,
                    "transactionReference" to transactionReference,
                ),
                preferences,
            )

        return when (data) {
            is ResultOf.Success -> try {
                val paymentResponse = data.value.jsonData<PayPartnerResponse>(PayPartnerResponse.serializer())
                // Balances change after a successful payment
                if (paymentResponse.success) userRepository.syncRemoteBalances()
                ResultOf.Success(paymentResponse)
            } catch (e: CancellationException) {
                // Rethrown for the same reason as in createVouchers.
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(data.throwable)
        }
    }

    // Reloads the data packages whenever the project data changes remotely
    override suspend fun observeDataPackages() {
        withContext(ioDispatcher) {
            // Without current details or a symelix_id this returns at once and observes nothing;
            // nothing retries later.
            val details = userRepository.getCurrentDetails().getOrNull() ?: return@withContext
            val symelixId = details.symelix_id ?: return@withContext
            val dataSync = DataSync(symelixId)
            // The call suspends until the flow completes or the caller is cancelled. Each emission
            // triggers a full refetch, and the emitted value itself is ignored.
            dataSync.projectDataFlow.filterNotNull().collect {
                val result = dataSync.getDataPackages()
                // A failed fetch is skipped without being reported, so the local table keeps its
                // old rows until a later emission succeeds.
                if (result is ResultOf.Success) {
                    // The spread operator passes the fetched list to the DAO's vararg insert.
                    database.dataPackagesDao().insert(*result.value.toTypedArray())
                }
            }
        }
    }

    // Reloads the vouchers whenever the voucher data changes remotely
    override suspend fun observeVouchers() {
        withContext(ioDispatcher) {
            // Missing details or a missing symelix_id end the call at once, just as in
            // observeDataPackages.
            val details = userRepository.getCurrentDetails().getOrNull() ?: return@withContext
            val symelixId = details.symelix_id ?: return@withContext
            val dataSync = DataSync(symelixId)
            // This is the first point where the voucher DAO is touched on this path, apart from
            // the lazy flow.
            dataSync.voucherDataFlow.filterNotNull().collect {
                val result = dataSync.getVouchers()
                if (result is ResultOf.Success) {
                    database.vouchersDao().insert(*result.value.toTypedArray())
                }
            }
        }
    }
}
