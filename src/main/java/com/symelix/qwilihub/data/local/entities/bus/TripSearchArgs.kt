/*
 * Packs search criteria into one Parcelable: a required departure date, an optional return date,
 * origin and destination cities, and passengers.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripSearchArgs(
        val departureDate: String,
        val returnDate: String?,
        val originCity: City,
        val destinationCity: City,
        val passengers: List<PassengerBasicInfo>
) : Parcelable
