/*
 * Wraps server callable functions for spending, payments and international quotes, plus one local
 * lookup of data packages, and returns every outcome as a ResultOf. Each remote method builds a
 * parameter map, then passes it to execute along with a function name and preferences. On success
 * it decodes the payload with a kotlinx serialization serializer. The spend and payment calls also
 * ask userRepository to sync remote balances when the decoded response reports success; quote and
 * lookup calls never do. Coroutine cancellation is rethrown, and any other exception raised while
 * decoding or syncing is returned as a Failure.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.asHashMap
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.DataPackages
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteResponse
import com.symelix.qwilihub.data.local.entities.global.ConfirmAirtimeQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.ConfirmAirtimeQuoteResponse
import com.symelix.qwilihub.data.local.entities.global.ConfirmDataQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.ConfirmDataQuoteResponse
import com.symelix.qwilihub.data.local.entities.global.DataQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.DataQuoteResponse
import com.symelix.qwilihub.data.remote.json.DSTVPaymentResponse
import com.symelix.qwilihub.data.remote.json.DstvAccountResponse
import com.symelix.qwilihub.data.remote.json.MukuruPaymentResponse
import com.symelix.qwilihub.data.remote.json.SpendResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * All constructor properties are vals and no method keeps state between calls, so the methods are
 * independent and can be called in any order. Only database is public; the network, dispatcher,
 * user repository and preferences stay private.
 */
class DefaultSpendRepository(
    val database: SymelixDatabase,
    private val functions: FirebaseFunctions,
    private val ioDispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val preferences: Preferences
) : SpendRepository {
    /**
     * Charges airtime to a phone on the named network and returns the decoded spend response,
     * refreshing balances only when the server reports success.
     */
    override suspend fun spendAirtime(
        phone: String,
        networkName: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): ResultOf<SpendResponse> {
        // Keys are sent exactly as written and must match the names the callable reads. snake_case
        // keys sit beside camelCase transactionReference here, so keep each key's spelling when
        // editing.
        val data = mapOf(
            "phone_number" to phone,
            "network" to networkName,
            "amount_in_cents" to amountInCents,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference
        )

        // The string picks the server function. A Failure from execute is rebuilt around the same
        // throwable, so callers see the original error rather than a wrapper.
        return when (val result = functions.execute("spendAirtime", data, preferences)) {
            is ResultOf.Failure -> {
                ResultOf.Failure(result.throwable)
            }

            is ResultOf.Success -> {
                try {
                    // Decoding can throw if the payload does not fit SpendResponse; that exception
                    // is caught below and returned as Failure instead of escaping.
                    val response = result.value.jsonData(SpendResponse.serializer())
                    // Example: usingPoints true but the server answers success false. No sync
                    // runs, and the caller still gets Success wrapping that response, so callers
                    // must check response.success themselves.
                    if (response.success) {
                        // This runs inside the same try, so an exception from the balance sync is
                        // also turned into a Failure, even though the server call itself returned
                        // normally.
                        userRepository.syncRemoteBalances()
                    }
                    ResultOf.Success(response)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ResultOf.Failure(exception)
                }
            }
        }
    }

    /**
     * Same flow as spendAirtime, but the bundle is identified by an Int product_id instead of a
     * network name.
     */
    override suspend fun spendData(
        phone: String,
        productId: Int,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): ResultOf<SpendResponse> {
        val data = mapOf(
            "phone_number" to phone,
            "product_id" to productId,
            "amount_in_cents" to amountInCents,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference
        )
        return when (val result = functions.execute("spendData", data, preferences)) {
            is ResultOf.Failure -> {
                ResultOf.Failure(result.throwable)
            }

            is ResultOf.Success -> {
                try {
                    val response = result.value.jsonData(SpendResponse.serializer())
                    if (response.success) {
                        userRepository.syncRemoteBalances()
                    }
                    ResultOf.Success(response)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ResultOf.Failure(exception)
                }
            }
        }
    }

    /**
     * One server function serves both meter kinds. The is_water flag in the map tells them apart,
     * and the response type and sync rule match the other spend calls.
     */
    override suspend fun spendElectricity(
        phone: String,
        meterNumber: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String,
        isWater: Boolean
    ): ResultOf<SpendResponse> {
        val data = mapOf(
            "phone_number" to phone,
            "meter_number" to meterNumber,
            "amount_in_cents" to amountInCents,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference,
            "is_water" to isWater
        )
        return when (val result = functions.execute("spendElectricity", data, preferences)) {
            is ResultOf.Failure -> {
                ResultOf.Failure(result.throwable)
            }

            is ResultOf.Success -> {
                try {
                    val response = result.value.jsonData(SpendResponse.serializer())
                    if (response.success) {
                        userRepository.syncRemoteBalances()
                    }
                    ResultOf.Success(response)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ResultOf.Failure(exception)
                }
            }
        }
    }

    /**
     * Sends an order-based payment with a provider and service pair. orderNumber is camelCase
     * while the other keys are snake_case. The response decodes as the generic StandardResponse,
     * which still carries the success flag that gates the sync.
     */
    override suspend fun makeZoiePayment(
        phone: String,
        provider: String,
        service: String,
        orderNumber: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): ResultOf<StandardResponse> {
        val data = mapOf(
            "phone_number" to phone,
            "provider" to provider,
            "service" to service,
            "orderNumber" to orderNumber,
            "amount_in_cents" to amountInCents,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference
        )
        return when (val result = functions.execute("makeZoieHealthPayment", data, preferences)) {
            is ResultOf.Failure -> {
                ResultOf.Failure(result.throwable)
            }

            is ResultOf.Success -> {
                try {
                    val response = result.value.jsonData(StandardResponse.serializer())
                    if (response.success) {
                        userRepository.syncRemoteBalances()
                    }
                    ResultOf.Success(response)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ResultOf.Failure(exception)
                }
            }
        }
    }

    /**
     * The request object becomes the parameter map through asHashMap with a fresh Gson instance on
     * each call. A quote moves no money, so no balance sync follows.
     */
    override suspend fun getGlobalAirtimeQuote(
        airtimeQuoteRequest: AirtimeQuoteRequest
    ): ResultOf<AirtimeQuoteResponse> {
        // The callable name has a group prefix before the dash, unlike the bare names used by the
        // spend calls above.
        return when (val result =
            functions.execute("airtime-getInternationalQuote", asHashMap(airtimeQuoteRequest, Gson()), preferences)) {
            is ResultOf.Failure -> {
                ResultOf.Failure(result.throwable)
            }

            is ResultOf.Success -> {
                try {
                    val response = result.value.jsonData(AirtimeQuoteResponse.serializer())
                    ResultOf.Success(response)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ResultOf.Failure(exception)
                }
            }
        }
    }

    /**
     * Confirms an airtime quote obtained earlier. Apart from the function name and the response
     * type, the flow matches getGlobalAirtimeQuote, again with no balance sync.
     */
    override suspend fun confirmGlobalAirtimeQuote(confirmAirtimeQuoteRequest: ConfirmAirtimeQuoteRequest): ResultOf<ConfirmAirtimeQuoteResponse> {
        return when (val result = functions.execute("airtime-confirmInternationalQuote", asHashMap(confirmAirtimeQuoteRequest, Gson()), preferences)) {
            is ResultOf.Failure -> {
                ResultOf.Failure(result.throwable)
            }

            is ResultOf.Success -> {
                try {
                    val response = result.value.jsonData(ConfirmAirtimeQuoteResponse.serializer())
                    ResultOf.Success(response)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ResultOf.Failure(exception)
                }
            }
        }
    }

    /**
     * Data counterpart of getGlobalAirtimeQuote: the request is mapped through Gson, the
     * data-group quote function is called, and the payload decodes into DataQuoteResponse.
     */
    override suspend fun getGlobalDataQuote(dataQuoteRequest: DataQuoteRequest): ResultOf<DataQuoteResponse> {
        return when (val result =
            functions.execute("data-getInternationalDataQuote", asHashMap(dataQuoteRequest, Gson()), preferences)) {
            is ResultOf.Failure -> {
                ResultOf.Failure(result.throwable)
            }

            is ResultOf.Success -> {
                try {
                    val response = result.value.jsonData(DataQuoteResponse.serializer())
                    ResultOf.Success(response)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ResultOf.Failure(exception)
                }
            }
        }
    }

    /**
     * Completes the data quote flow. This branch returns the Failure directly without braces, but
     * behaves exactly like the other Failure branches.
     */
    override suspend fun confirmGlobalDataQuote(confirmDataQuoteRequest: ConfirmDataQuoteRequest): ResultOf<ConfirmDataQuoteResponse> {
        return when (val result = functions.execute("data-confirmInternationalDataQuote", asHashMap(confirmDataQuoteRequest, Gson()), preferences)) {
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)

            is ResultOf.Success -> {
                try {
                    val response = result.value.jsonData(ConfirmDataQuoteResponse.serializer())
                    ResultOf.Success(response)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ResultOf.Failure(exception)
                }
            }
        }
    }

    /**
     * The only method that never contacts the server. The DAO query runs on ioDispatcher so the
     * database read stays off the caller's thread.
     */
    override suspend fun dataPackages(networkName: String): ResultOf<List<DataPackages>> {
        return withContext(ioDispatcher) {
            // Nothing here catches exceptions, so a database error propagates to the caller
            // instead of becoming a Failure. An unknown network gives whatever list the DAO
            // returns, wrapped as Success, including an empty one.
            val data = database.dataPackagesDao().getDataPackages(networkName)
            ResultOf.Success(data)
        }
    }

    /**
     * Looks up account details by account number alone. It is read-only, so there is no balance
     * sync, and decoding errors become a Failure.
     */
    override suspend fun getDstvDetails(accountNumber: String): ResultOf<DstvAccountResponse> {
        val data = mapOf("accountNumber" to accountNumber)
        return when (val result = functions.execute("dstv-getUserDetails", data, preferences)) {
            is ResultOf.Failure -> {
                ResultOf.Failure(result.throwable)
            }

            is ResultOf.Success -> {
                try {
                    val response = result.value.jsonData(DstvAccountResponse.serializer())
                    ResultOf.Success(response)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ResultOf.Failure(exception)
                }
            }
        }
    }

    /**
     * Pays against an account reference number and syncs balances when the decoded response
     * reports success.
     */
    override suspend fun makeDstvPayment(
        referenceNumber: String,
        phoneNumber: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): ResultOf<DSTVPaymentResponse> {
        // Unlike the spend calls, every key in this map is camelCase, including amountInCents and
        // usingPoints, because this map is sent to a different server function.
        val data = mapOf(
            "referenceNumber" to referenceNumber,
            "amountInCents" to amountInCents,
            "usingPoints" to usingPoints,
            "phoneNumber" to phoneNumber,
            "transactionReference" to transactionReference
        )
        // Failure from the transport passes through with its original throwable, the same as in
        // every other remote method here.
        return when (val result = functions.execute("dstv-makePayment", data, preferences)) {
            is ResultOf.Failure -> {
                ResultOf.Failure(result.throwable)
            }

            is ResultOf.Success -> {
                try {
                    val response = result.value.jsonData(DSTVPaymentResponse.serializer())
                    if (response.success) {
                        userRepository.syncRemoteBalances()
                    }
                    ResultOf.Success(response)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ResultOf.Failure(exception)
                }
            }
        }
    }

    /**
     * Pays against an order number. The phone is sent under the key phone, not phone_number, and
     * the amount and points keys are camelCase.
     */
    override suspend fun makeMukuruPayment(
        phone: String,
        orderNumber: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): ResultOf<MukuruPaymentResponse> {
        val data = mapOf(
            "phone" to phone,
            "orderNumber" to orderNumber,
            "amountInCents" to amountInCents,
            "usingPoints" to usingPoints,
            "transactionReference" to transactionReference
        )
        // The Failure branch is written inline, but behaves the same as in the other methods.
        return when (val result = functions.execute("mukuru-makeMukuruPayment", data, preferences)) {
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
            is ResultOf.Success -> {
                try {
                    val response = result.value.jsonData(MukuruPaymentResponse.serializer())
                    // Same gate as the spend calls: balances are refreshed only when success is
                    // true, and any exception from the refresh becomes a Failure for the caller.
                    if (response.success) {
                        userRepository.syncRemoteBalances()
                    }
                    ResultOf.Success(response)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ResultOf.Failure(exception)
                }
            }
        }
    }
}
