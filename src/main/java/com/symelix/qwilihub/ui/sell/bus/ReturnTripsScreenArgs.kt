/*
 * Carries one TripDetailsArgs value, compared and copied through data class equality.
 */
package com.symelix.qwilihub.ui.sell.bus

import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs

data class ReturnTripsScreenArgs(
    val tripDetailsArgs: TripDetailsArgs
)
