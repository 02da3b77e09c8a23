/*
 * Wraps TripDetailsArgs as the passenger details screen's single argument.
 */
package app.booking

import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs

data class PassengerDetailsScreenArgs(
    val tripDetailsArgs: TripDetailsArgs
) {}
