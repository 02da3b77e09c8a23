/*
 * Wraps three remote bill calls, each sent by name through ApiClient.send with the shared
 * SpendRecorder and returned as a SideEffect. A Success reply has its body decoded with the
 * serializer for that call, and any decoding exception becomes a Failure. Coroutine cancellation
 * is rethrown rather than wrapped. A transport Failure passes through with its exception. A
 * payment the server marks successful also makes the PaymentProcessor refresh account data before
 * the result is returned.
 */
package app.repository

import app.cache.CacheRefresher
import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.remote.json.BillAccountResponse
import com.symelix.qwilihub.data.remote.json.BillPaymentResponse
import com.symelix.qwilihub.data.remote.json.GetBillerInfoResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import network.ApiClient
import network.ApiResponseBody
import remote.decodeResult
import remote.send

class BillRepository(
    private val database: SymelixDatabase,
    private val remoteSource: ApiClient,
    private val ioDispatcher: CoroutineDispatcher,
    private val paymentProcessor: PaymentProcessor,
    private val requestOptions: SpendRecorder,
    cacheRefresher: CacheRefresher
) {

    /**
     * Biller list read from the local shops DAO; none of the methods below reads it.
     */
    private val billersFlow = database.getShopsDao().getBillers()

    suspend fun getAllBillers(): SideEffect {
        // The endpoint name and an empty argument map go to the shared send helper, and the
        // outcome is matched on its two result types.
        return when (val result = remoteSource.send("bills-getAllBillers", emptyMap(), requestOptions)) {
            is Success -> {
                try {
                    // The reply value is cast to a nullable body, so decodeResult has to cope with
                    // a null receiver.
                    val body = result.value as ApiResponseBody?
                    Success(body.decodeResult(GetBillerInfoResponse.serializer()))
                } catch (e: CancellationException) {
                    // Rethrowing keeps cancellation from being reported as an ordinary Failure, so
                    // an enclosing coroutine still stops.
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
            }
            is Failure -> Failure(result.exception)
        }
    }

    suspend fun getUserBillDetails(billerId: String, accountNumber: String): SideEffect {
        // The server reads these exact keys, so renaming a key breaks the request.
        val args = mapOf("billerId" to billerId, "accountNumber" to accountNumber)
        return when (val result = remoteSource.send("bills-getUserBillDetails", args, requestOptions)) {
            is Success -> {
                try {
                    val body = result.value as ApiResponseBody?
                    Success(body.decodeResult(BillAccountResponse.serializer()))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
            }
            is Failure -> Failure(result.exception)
        }
    }

    suspend fun makeBillPayment(amountInCents: Long, billerId: String, referenceNumber: String, phoneNumber: String, transactionReference: String, usingPoints: Boolean): SideEffect {
        // The amount goes as whole cents, so 12.50 is sent as 1250.
        val args = mapOf(
            "billerId" to billerId,
            "referenceNumber" to referenceNumber,
            "amount_in_cents" to amountInCents,
            "using_points" to usingPoints,
            "phone_number" to phoneNumber,
            "transactionReference" to transactionReference
        )
        return when (val result = remoteSource.send("bills-makeBillPayment", args, requestOptions)) {
            is Success -> {
                try {
                    val body = result.value as ApiResponseBody?
                    val response = body.decodeResult(BillPaymentResponse.serializer())
                    // The refresh runs only when the decoded reply reports success. A declined
                    // payment skips it but still returns Success below.
                    if (response.success) {
                        // An exception from the refresh is not reported, so a completed payment
                        // still returns Success.
                        try {
                            paymentProcessor.refreshAccountData()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                        }
                    }
                    // Success means the reply decoded, not that the payment went through. Callers
                    // must check response.success themselves.
                    Success(response)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
            }
            is Failure -> Failure(result.exception)
        }
    }

}
