/*
 * Serializable config with one required field; decoding fails without max_passengers.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class BusTicketConfigJson(
    val max_passengers: Int
)
