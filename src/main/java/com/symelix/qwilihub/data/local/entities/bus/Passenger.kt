/*
 * Extends the basic passenger info with name, phone and optional answers, and moves these to and
 * from an Android Parcel; writeToParcel and Creator.createFromParcel must handle the same values
 * in the same order.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Passenger(
    var first_name: String? = null,
    var last_name: String? = null,
    var phone: String? = null,
    var answers: ArrayList<Answers>? = null
) : PassengerBasicInfo(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeString(phone)
        // A null list is written as a single 0. Otherwise the code writes 1, then the size, then
        // each item through Answers.writeToParcel. For example, two answers give 1, 2 and the two
        // items, and an empty list gives 1, 0.
        if (answers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(answers!!.size)
            for (idx in 0 until answers!!.size) {
                answers!![idx].writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Passenger> {
        override fun createFromParcel(parcel: Parcel): Passenger {
            val first_name = parcel.readString()
            val last_name = parcel.readString()
            val phone = parcel.readString()
            // A 0 flag marks a null list, otherwise the size and the items follow
            val answers: ArrayList<Answers>?
            if (parcel.readInt() == 0) {
                answers = null
            } else {
                val size = parcel.readInt()
                answers = ArrayList(size)
                for (idx in 0 until size) {
                    answers.add(Answers.CREATOR.createFromParcel(parcel))
                }
            }
            return Passenger(first_name, last_name, phone, answers)
        }

        override fun newArray(size: Int): Array<Passenger?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Passenger> = Creator()
    }
}
