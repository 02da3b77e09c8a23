package com.norbedor.checkout.data.remote

import androidx.annotation.Keep
import wq.m_2
import wq.q_2

/**
 * Response model for a transaction initialization.
 */
@Keep
@q_2(generateAdapter = true)
data class TransactionInitResponse(
    val status: String,
    val message: String,
    val id: Long,
    @m_2(name = "access_code") val accessCode: String,
    val amount: Long,
    val currency: String,
    val email: String,
    @m_2(name = "transaction_status") val transactionStatus: String
)
