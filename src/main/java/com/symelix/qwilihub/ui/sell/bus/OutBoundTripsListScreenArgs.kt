/*
 * Navigation argument wrapper holding only the trip search criteria.
 */
package com.symelix.qwilihub.ui.sell.bus

import com.symelix.qwilihub.data.local.entities.bus.TripSearchArgs

data class OutBoundTripsListScreenArgs(
    val tripSearchArgs: TripSearchArgs,
)
