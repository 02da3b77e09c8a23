/*
 * Holds a passenger's category, wheelchair flag, age and discount codes and moves them to and from
 * an Android Parcel, with Creator reading the values back in exactly the order writeToParcel
 * writes them.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
open class PassengerBasicInfo(
    var category: String? = "adult",
    var wheelchair: Boolean? = false,
    var age: Int? = null,
    var discounts: ArrayList<String> = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        // Wheelchair takes one int when null (0) or two ints otherwise: 1, 0 for false and 1, 1
        // for true.
        when (wheelchair) {
            null -> {
                parcel.writeInt(0)
            }

            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (wheelchair == true) 1 else 0)
            }
        }

        // Age follows the same presence-flag pattern, so an age of 30 is written as 1, 30.
        when (age) {
            null -> {
                parcel.writeInt(0)
            }

            else -> {
                parcel.writeInt(1)
                parcel.writeInt(age!!)
            }
        }

        parcel.writeStringList(discounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PassengerBasicInfo> {
        /**
         * Kotlin evaluates arguments left to right, so each presence flag is read before its
         * value. The !! relies on writeToParcel always writing a list, since discounts is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): PassengerBasicInfo {
            // Nullable values are preceded by a 0/1 presence flag
            return PassengerBasicInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<PassengerBasicInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerBasicInfo> = Creator()
    }
}
