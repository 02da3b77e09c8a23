/*
 * Navigation arguments for the outbound trips list, wrapping one TripSearchArgs value.
 */
package app.booking

import com.symelix.qwilihub.data.local.entities.bus.TripSearchArgs

data class OutBoundTripsListScreenArgs(
    val tripSearchArgs: TripSearchArgs,
)
