/*
 * Holds a question and its answer, both optional, for kotlinx.serialization and for passing
 * between Android components as a Parcelable; null strings survive the parcel round trip.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class All(
    var answer: String? = null,
    var question: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<All> = object : Parcelable.Creator<All> {
            override fun createFromParcel(source : Parcel): All = All(source)
            override fun newArray(size: Int): Array<All?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads answer and then question, matching writeToParcel; changing the order on only one side
     * swaps the two fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(answer)
        dest.writeString(question)
    }
}
