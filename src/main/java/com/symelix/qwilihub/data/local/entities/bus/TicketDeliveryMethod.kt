package com.symelix.qwilihub.data.local.entities.bus

/**
 * How the bus ticket reaches the customer.
 */
enum class TicketDeliveryMethod { EMAIL, WHATS_APP }
