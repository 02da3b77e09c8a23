package com.symelix.qwilihub.data.local.entities.bus

import kotlinx.serialization.Serializable

/**
 * A default Trip holds one blank Passenger, not an empty list; ticket_types starts null.
 */
@Serializable
data class Trip (
    var trip_id: String = "",
    var passengers: List<Passenger> = listOf(Passenger()), // List of objects of type Passenger
    var ticket_types : HashMap<String,String>? = null
)
