package com.symelix.qwilihub.data.local.entities.bus

import kotlinx.serialization.Serializable

/**
 * The cart that busBud-addTripToCart returns: the ticket types per passenger category and the
 * questions each passenger must answer.
 */
@Serializable
data class BusTripCart(
    val id: String? = null,
    val ticket_types: HashMap<String, String>? = null,
    val questions: List<PassengerQuestion> = emptyList(),
)
