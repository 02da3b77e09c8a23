/*
 * Holds one outbound bus trip decoded from JSON by kotlinx.serialization, with snake_case keys
 * mapped through SerialName, and made Parcelable by Parcelize so it can move between Android
 * components. Every field is nullable and defaults to null, so a missing key decodes to null
 * instead of failing.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without SerialName, such as pollNextLeg, use their property name as the JSON key.
 */
@Serializable
@Parcelize
data class OutboundTrip(
    var origin: String? = null,
    var destination: String? = null,
    @SerialName("departure_time")
    var departureTime: DepartureTime? = null,
    @SerialName("arrival_time")
    var arrivalTime: ArrivalTime? = null,
    @SerialName("operator_id")
    var operatorId: String? = null,
    @SerialName("operator_logo")
    var operatorLogo: String? = null,
    @SerialName("operator_name")
    var operatorName: String? = null,
    @SerialName("available_seats")
    var availableSeats: Int? = null,
    var price: Long? = null,
    @SerialName("trip_id")
    var tripId: String? = null,
    var duration: String? = null,
    var pollNextLeg: String? = null
) : Parcelable{

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
