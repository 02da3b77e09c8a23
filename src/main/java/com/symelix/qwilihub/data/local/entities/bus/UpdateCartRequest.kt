/*
 * Mutable holder pairing customer email and WhatsApp number with a trip and cart and trip ids.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class UpdateCartRequest(
    var customerEmail: String,
    var whatsAppNumber: String,
    var trip: BaseTrip,
    var cart_id: String,
    var trip_id: String
)
