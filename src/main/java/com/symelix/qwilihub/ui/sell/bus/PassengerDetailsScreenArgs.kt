/*
 * Holds a single TripDetailsArgs value as the arguments for the passenger details screen.
 */
package com.symelix.qwilihub.ui.sell.bus

import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs

data class PassengerDetailsScreenArgs(
    val tripDetailsArgs: TripDetailsArgs
)
