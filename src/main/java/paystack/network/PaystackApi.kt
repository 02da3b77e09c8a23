/*
 * Declares the Retrofit endpoints for card checkout: starting and verifying a transaction,
 * charging, validating and requerying a card charge, and address verification. Every method but
 * one returns a Call that the caller must enqueue or execute. getAvsStates is a suspend function
 * and returns the list directly.
 */
package paystack.network

import annotations.ChargeEndpoint
import co.paystack.android.api.model.ChargeResponse
import co.paystack.android.api.model.TransactionInitResponse
import co.paystack.android.model.AvsState
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Used to contact the paystack merchant API services. */
interface PaystackApi {

    @GET("/checkout/request_inline")
    fun requestInlineCheckout(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<TransactionInitResponse>

    /**
     * Form-encoded POST, so each map entry is sent as a form field.
     */
    @POST("/checkout/card/charge")
    @FormUrlEncoded
    @ChargeEndpoint
    fun chargeCard(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<ChargeResponse>

    /**
     * transactionId is inserted into the path and URL-encoded by Retrofit.
     */
    @GET("/checkout/requery/{transactionId}")
    @ChargeEndpoint
    fun requeryTransaction(@Path("transactionId") transactionId: String): Call<ChargeResponse>

    @GET("/transaction/verify_access_code/{accessCode}")
    fun verifyAccessCode(@Path("accessCode") accessCode: String): Call<TransactionInitResponse>

    @POST("/checkout/card/avs")
    @FormUrlEncoded
    @ChargeEndpoint
    fun checkAvs(@FieldMap fields: Map<String, String>): Call<ChargeResponse>

    /**
     * The country code is sent as the country query parameter.
     */
    @GET("/address_verification/states")
    suspend fun getAvsStates(@Query("country") countryCode: String): List<AvsState>

    @POST("/checkout/card/validate")
    @FormUrlEncoded
    @ChargeEndpoint
    fun validateCard(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<ChargeResponse>
}
