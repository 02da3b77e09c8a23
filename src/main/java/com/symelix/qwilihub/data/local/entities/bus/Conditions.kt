/*
 * Wraps a list of All entries for JSON decoding and parceling. writeToParcel writes the entry
 * count and then each entry, while Creator reads that count and rebuilds exactly that many entries
 * through All.CREATOR.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Conditions(
    @SerialName("all")
    var all: ArrayList<All> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(all.size)
        all.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<Conditions> {
        override fun createFromParcel(parcel: Parcel): Conditions {
            // The leading count sets the list capacity and the loop length; a count of zero reads
            // nothing and yields an empty list.
            val size = parcel.readInt()
            val conditions = ArrayList<All>(size)
            for (i in 0 until size) {
                conditions.add(All.CREATOR.createFromParcel(parcel))
            }
            return Conditions(conditions)
        }

        override fun newArray(size: Int): Array<Conditions?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
