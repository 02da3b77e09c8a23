/*
 * Bundles a purchase status query in which cancelTrip and whatsAppNumber may be omitted, while the
 * other four fields must be given.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class PurchaseStatusRequest(
    val purchase_id: String,
    val transactionReference: String,
    val cancelTrip: Boolean = false,
    val notificationChannel: String,
    val notificationInfo: String,
    val whatsAppNumber: String = ""
)
