/*
 * Holds an arrival time as three nullable strings and an optional estimated flag, serializable
 * with kotlinx.serialization and parcelable for Android. writeToParcel and
 * Creator.createFromParcel must keep the same field order (three strings, then the estimated
 * marker and value), or each read lands on the wrong field.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ArrivalTime(
    var type:             String?  = null,
    var timestamp:        String?  = null,
    var timezone:         String?  = null,
    var estimated:        Boolean? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(timestamp)
        dest.writeString(timezone)
        // A leading 0/1 marks whether the nullable flag is present
        if (estimated == null) dest.writeInt( 0 ) else {
            dest.writeInt( 1 )
            estimated.let { it -> if (it!!) dest.writeInt(1) else dest.writeInt(0) }
        }
    }

    class Creator : Parcelable.Creator<ArrivalTime> {
        override fun createFromParcel(parcel: Parcel): ArrivalTime {
            // A marker of 0 gives null and reads no further int; otherwise the next int sets the
            // flag, so the pair 1, 0 reads back as false.
            return ArrivalTime(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ArrivalTime?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArrivalTime> = Creator()
    }
}
