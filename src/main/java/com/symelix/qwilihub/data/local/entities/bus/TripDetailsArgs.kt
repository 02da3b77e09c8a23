/*
 * Packs a cart ID, the outbound trip with its departure date, and passenger summaries into one
 * Parcelable; the return trip and return date are optional.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripDetailsArgs(
        val cartId: String,
        val trip: OutboundTrip,
        val departureDate: String,
        val passengers: List<PassengerBasicInfo>,
        val returnTrip: OutboundTrip?,
        val returnDate: String?
) : Parcelable
