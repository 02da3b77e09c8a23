package com.norbedor.checkout.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for a transaction initialization.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TransactionInitResponse(
    val status: String,
    val message: String,
    val id: Long,
    @Json(name = "access_code") val accessCode: String,
    val amount: Long,
    val currency: String,
    val email: String,
    @Json(name = "transaction_status") val transactionStatus: String
)
