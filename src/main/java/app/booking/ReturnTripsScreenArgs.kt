/*
 * Wraps a single TripDetailsArgs so it travels as one value.
 */
package app.booking

import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs

data class ReturnTripsScreenArgs(
    public val tripDetailsArgs: TripDetailsArgs,
)
