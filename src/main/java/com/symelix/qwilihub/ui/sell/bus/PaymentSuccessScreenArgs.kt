/*
 * Five plain strings for a completed purchase; none is nullable or has a default.
 */
package com.symelix.qwilihub.ui.sell.bus

data class PaymentSuccessScreenArgs(
    val purchaseId: String,
    val transactionReference: String,
    val customerEmail: String,
    val notificationChannel: String,
    val whatsAppNumber: String,
)
