/*
 * Sends quote, account-lookup and payment requests to named remote endpoints and turns each reply
 * into a SideEffect. Every method builds a parameter map, either by converting a request object
 * with ListRenderer.toMap and a new Gson or with a literal mapOf. It passes that map to
 * sendRequest together with api and responseHandler, then decodes a Success payload with the
 * response type's serializer. Decoding errors become Failure, and CancellationException is
 * rethrown. The six payment and spend methods also call transactionSync.refreshAccountData
 * whenever the decoded reply's success flag is true, before they return.
 */
package app.repository

import app.coroutine.IoDispatcher
import app.core4.ListRenderer
import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import app.remote.decodeResult
import app.remote.sendRequest
import app.tagged.JsonSerializer
import com.google.gson.Gson
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteResponse
import com.symelix.qwilihub.data.local.entities.global.ConfirmAirtimeQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.ConfirmDataQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.DataQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.DataQuoteResponse
import com.symelix.qwilihub.data.remote.json.DSTVPaymentResponse
import com.symelix.qwilihub.data.remote.json.MukuruPaymentResponse
import com.symelix.qwilihub.data.remote.json.SpendResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import com.symelix.qwilihub.network.ApiClient
import java.util.concurrent.CancellationException

/**
 * Every sendRequest call in this class receives api and responseHandler. transactionSync is called
 * only after a payment or spend reply decodes with success set to true.
 */
class PaymentRepository(
    private val database: SymelixDatabase,
    private val api: ApiClient,
    private val ioDispatcher: IoDispatcher,
    private val transactionSync: UserRepositoryImpl,
    private val serializer: JsonSerializer,
    private val responseHandler: SpendRecorder


) : PaymentGateway {

    /**
     * Converts the request object to a parameter map with a fresh Gson and sends it to
     * "airtime-confirmInternationalQuote". The reply is decoded as ConfirmAirtimeQuoteResponse.
     * Unlike the payment methods below, this method never refreshes account data.
     */
    override suspend fun confirmAirtimeQuote(request: ConfirmAirtimeQuoteRequest): SideEffect {
        val params = ListRenderer.toMap(Gson(), request)

        // Binding the outcome to result inside the when lets each branch read its value after the
        // smart cast.
        return when (val result = sendRequest(api, "airtime-confirmInternationalQuote", params, responseHandler)) {
            is Success -> {
                // Only decoding is inside the try, so transport errors reach the caller solely
                // through the Failure branch from sendRequest.
                try {
                    val decoded = decodeResult(
                        result.value,
                        com.symelix.qwilihub.data.local.entities.global.ConfirmAirtimeQuoteResponse.serializer()
                    )
                    Success(decoded)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other decoding error, such as a payload that does not match the
                    // serializer, is wrapped as Failure(e). Callers therefore handle a malformed
                    // reply the same way as a failed request.
                    Failure(e)
                }
            }
            is Failure -> Failure(result.value)
        }
    }

    /**
     * Follows the same path as confirmAirtimeQuote. It posts to
     * "data-confirmInternationalDataQuote" and decodes the reply as ConfirmDataQuoteResponse.
     */
    override suspend fun confirmDataQuote(request: ConfirmDataQuoteRequest): SideEffect {
        val params = ListRenderer.toMap(Gson(), request)

        return when (val result = sendRequest(api, "data-confirmInternationalDataQuote", params, responseHandler)) {
            is Success -> {
                try {
                    val decoded = decodeResult(
                        result.value,
                        com.symelix.qwilihub.data.local.entities.global.ConfirmDataQuoteResponse.serializer()
                    )
                    Success(decoded)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
            }
            is Failure -> Failure(result.value)
        }
    }

    /**
     * Sends a single-entry map under the key "accountNumber" to "dstv-getUserDetails". The value
     * is passed through unchecked, so an empty number still reaches the server. The reply decodes
     * as DstvAccountResponse.
     */
    override suspend fun getDstvAccount(accountNumber: String): SideEffect {
        val params = mapOf("accountNumber" to accountNumber)

        return when (val result = sendRequest(api, "dstv-getUserDetails", params, responseHandler)) {
            is Success -> {
                try {
                    val decoded = decodeResult(
                        result.value,
                        com.symelix.qwilihub.data.remote.json.DstvAccountResponse.serializer()
                    )
                    Success(decoded)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
            }
            is Failure -> Failure(result.value)
        }
    }
    /**
     * Converts the quote request to a map and sends it to "airtime-getInternationalQuote". The
     * reply is decoded as AirtimeQuoteResponse.
     */
    override suspend fun getAirtimeQuote(
        request: AirtimeQuoteRequest
    ): SideEffect {

        val params = ListRenderer.toMap(Gson(), request)

        return when (val result = sendRequest(api, "airtime-getInternationalQuote", params, responseHandler)) {
            is Success -> {
                try {
                    val decoded = decodeResult(
                        result.value,
                        AirtimeQuoteResponse.serializer()
                    )
                    Success(decoded)
                } catch (e: CancellationException) {
                    throw e // Rethrow: Let the coroutine cancellation actually stop
                } catch (e: Exception) {
                    Failure(e)
                }
            }
            is Failure -> {
                Failure(result.value)
            }
        }
    }

    /**
     * Uses named arguments for sendRequest but makes the same call as the other quote methods,
     * targeting "data-getInternationalDataQuote". The reply is decoded into DataQuoteResponse.
     */
    override suspend fun getDataQuote(
        request: DataQuoteRequest
    ): SideEffect {

        val params = ListRenderer.toMap(Gson(), request)

        return when (
            val result = sendRequest(
                api,
                endpoint = "data-getInternationalDataQuote",
                inputs = params,
                responseHandler = responseHandler
            )
        ) {
            is Success -> {
                try {
                    val decoded = decodeResult(
                        result.value,
                        DataQuoteResponse.serializer()
                    )
                    Success(decoded)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
            }
            is Failure -> Failure(result.value)
        }
    }


    /**
     * Keys in this map are camelCase. The spend methods below use snake_case names such as
     * "amount_in_cents", so each endpoint's expected key spelling must be kept as written. For
     * example, amountInCents = 2500 is sent as "amountInCents" to 2500.
     */
    override suspend fun makeDstvPayment(
        referenceNumber: String,
        phoneNumber: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): SideEffect {

        val inputs = mapOf(
            "referenceNumber" to referenceNumber,
            "amountInCents" to amountInCents,
            "usingPoints" to usingPoints,
            "phoneNumber" to phoneNumber,
            "transactionReference" to transactionReference
        )

        return when (
            val result = sendRequest(
                api,
                endpoint = "dstv-makePayment",
                inputs = inputs,
                responseHandler = responseHandler
            )
        ) {

            is Failure -> Failure(result.value)

            is Success -> try {
                // The reply is decoded as DSTVPaymentResponse, whose success flag drives the
                // refresh below.
                val decoded = decodeResult(
                    result.value,
                    DSTVPaymentResponse.serializer()
                )

                // A reply with success set to false is still returned as Success(decoded), so
                // callers must inspect the flag themselves. The refresh runs inside the try, so an
                // exception it throws is reported as Failure.
                if (decoded.success) {
                    transactionSync.refreshAccountData()
                }

                Success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
        }
    }

    /**
     * Posts to "mukuru-makeMukuruPayment" and uses the key "phone" rather than "phone_number".
     * After decoding as MukuruPaymentResponse, it refreshes account data only when the decoded
     * success flag is true.
     */
    suspend fun makeMukuruPayment(
        phone: String,
        orderNumber: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): SideEffect {

        val inputs = mapOf(
            "phone" to phone,
            "orderNumber" to orderNumber,
            "amountInCents" to amountInCents,
            "usingPoints" to usingPoints,
            "transactionReference" to transactionReference
        )

        return when (
            val result = sendRequest(
                api,
                endpoint = "mukuru-makeMukuruPayment",
                inputs = inputs,
                responseHandler = responseHandler
            )
        ) {

            is Failure -> Failure(result.value)

            is Success -> try {
                val decoded = decodeResult(
                    result.value,
                    MukuruPaymentResponse.serializer()
                )

                if (decoded.success) {
                    transactionSync.refreshAccountData()
                }

                Success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
        }
    }



    /**
     * Mixes snake_case keys (phone_number, amount_in_cents, using_points) with camelCase
     * orderNumber and transactionReference in one map. This spelling is what
     * "makeZoieHealthPayment" receives.
     */
    suspend fun makeZoieHealthPayment(
        phoneNumber: String,
        provider: String,
        service: String,
        orderNumber: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): SideEffect {

        val inputs = mapOf(
            "phone_number" to phoneNumber,
            "provider" to provider,
            "service" to service,
            "orderNumber" to orderNumber,
            "amount_in_cents" to amountInCents,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference
        )

        return when (
            val result = sendRequest(
                api,
                endpoint = "makeZoieHealthPayment",
                inputs = inputs,
                responseHandler = responseHandler
            )
        ) {

            is Failure -> Failure(result.value)

            is Success -> try {
                // The reply is read with the generic StandardResponse serializer rather than a
                // payment-specific type. Only its success flag is consulted here.
                val decoded = decodeResult(
                    result.value,
                    StandardResponse.serializer()
                )

                if (decoded.success) {
                    transactionSync.refreshAccountData()
                }

                Success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
        }
    }

    /**
     * Sends phone, network, amount and points flag to "spendAirtime" and decodes the reply as
     * SpendResponse. When success is true, account data is refreshed before Success is returned.
     */
    suspend fun spendAirtime(
        phoneNumber: String,
        network: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): SideEffect {

        val inputs = mapOf(
            "phone_number" to phoneNumber,
            "network" to network,
            "amount_in_cents" to amountInCents,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference
        )

        return when (
            val result = sendRequest(
                api,
                endpoint = "spendAirtime",
                inputs = inputs,
                responseHandler = responseHandler
            )
        ) {

            is Failure -> Failure(result.value)

            is Success -> try {
                val decoded = decodeResult(
                    result.value,
                    SpendResponse.serializer()
                )

                if (decoded.success) {
                    transactionSync.refreshAccountData()
                }

                Success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
        }
    }

    /**
     * productId is an Int and goes into the map as "product_id". The other values follow the same
     * snake_case keys as spendAirtime, and the reply again decodes as SpendResponse.
     */
    suspend fun spendData(
        phoneNumber: String,
        productId: Int,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): SideEffect {

        val inputs = mapOf(
            "phone_number" to phoneNumber,
            "product_id" to productId,
            "amount_in_cents" to amountInCents,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference
        )

        return when (
            val result = sendRequest(
                api,
                endpoint = "spendData",
                inputs = inputs,
                responseHandler = responseHandler
            )
        ) {

            is Failure -> Failure(result.value)

            is Success -> try {
                val decoded = decodeResult(
                    result.value,
                    SpendResponse.serializer()
                )

                if (decoded.success) {
                    // The refresh runs only when the decoded reply reports success. A declined
                    // purchase leaves account data untouched but still returns Success.
                    transactionSync.refreshAccountData()
                }

                Success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
        }
    }

    /**
     * Electricity and water purchases share the "spendElectricity" endpoint. They are told apart
     * only by the is_water boolean in the map, while meterNumber is sent unchanged under
     * "meter_number".
     */
    suspend fun spendElectricity(
        phoneNumber: String,
        meterNumber: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String,
        isWater: Boolean
    ): SideEffect {

        val inputs = mapOf(
            "phone_number" to phoneNumber,
            "meter_number" to meterNumber,
            "amount_in_cents" to amountInCents,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference,
            "is_water" to isWater
        )

        return when (
            val result = sendRequest(
                api,
                endpoint = "spendElectricity",
                inputs = inputs,
                responseHandler = responseHandler
            )
        ) {

            is Failure -> Failure(result.value)

            is Success -> try {
                // Decodes the same SpendResponse type as the airtime and data purchases.
                val decoded = decodeResult(
                    result.value,
                    SpendResponse.serializer()
                )

                if (decoded.success) {
                    // Account data is refreshed here, as in the other spend methods, only after a
                    // successful decoded reply and before Success is returned.
                    transactionSync.refreshAccountData()
                }

                Success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
        }
    }


}
