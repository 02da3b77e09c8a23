/*
 * Groups a trip's passengers with an optional ticket-type map; a new BaseTrip starts with one
 * default Passenger rather than an empty list.
 */
package com.symelix.qwilihub.data.local.entities.bus

import kotlinx.serialization.Serializable

@Serializable
data class BaseTrip(
    var passengers    : MutableList<Passenger> = mutableListOf(Passenger()),
    var ticket_types  : HashMap<String, String>? = null
)
