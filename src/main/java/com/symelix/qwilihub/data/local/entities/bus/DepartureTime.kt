/*
 * Holds a departure time as optional strings and an optional estimated flag. It is serializable
 * with kotlinx and passed between Android components as a Parcelable, so writeToParcel and CREATOR
 * must handle the fields in the same order.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DepartureTime(
    var type: String? = null,
    var timestamp: String? = null,
    var timezone: String? = null,
    var estimated: Boolean? = null

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type); parcel.writeString(timestamp); parcel.writeString(timezone)
        // A presence flag precedes the nullable boolean
        if (estimated == null) {
            parcel.writeInt(0)
        } else {
            // For example, false writes 1 then 0, true writes 1 then 1, and null writes only 0.
            parcel.writeInt(1); parcel.writeInt(if (estimated!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepartureTime> =
            object : Parcelable.Creator<DepartureTime> {
                override fun createFromParcel(parcel: Parcel): DepartureTime {
                    return DepartureTime(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<DepartureTime?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
