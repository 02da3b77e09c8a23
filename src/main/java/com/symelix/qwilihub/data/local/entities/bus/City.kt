/*
 * City data decoded from JSON by the kotlinx.serialization keys, which can also be passed between
 * Android components as a Parcelable. Its four nullable strings are written to the parcel and read
 * back in one fixed order.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class City(
    @SerialName("city_name")
var cityName: String? = null,
    @SerialName("full_name")
var fullName: String? = null,
    @SerialName("city_id")
var cityId: String? = null,
    @SerialName("country_code2")
var countryCode2: String? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityName)
        dest.writeString(fullName)
        dest.writeString(cityId)
        dest.writeString(countryCode2)
    }

    class Creator : Parcelable.Creator<City> {
        /**
         * Parcel values are read by position, so these reads must match the write order in
         * writeToParcel; reordering either side would silently swap fields.
         */
        override fun createFromParcel(parcel: Parcel): City {
            return City(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
