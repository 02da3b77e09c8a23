/*
 * Request data for a cart purchase: cart id, points flag, amount, transaction reference and
 * notification details.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class CreateNewPurchaseRequest(
    var cart_id: String,
    var using_points: Boolean,
    var amount: Long,
    var transactionReference: String,
    var notificationChannel: String,
    var notificationInfo: String,
)
