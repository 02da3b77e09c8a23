/*
 * A label-and-value pair for one answer choice, decoded by kotlinx.serialization and also
 * parcelable. Label is written before value, and createFromParcel reads them in that same order,
 * which Question relies on when it parcels options inline.
 */
package com.symelix.qwilihub.data.remote.json

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class QuestionOption(
    val label: String = "",
    val value: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.label)
        dest.writeString(this.value)
    }

    class Creator : Parcelable.Creator<QuestionOption> {
        override fun createFromParcel(parcel: Parcel): QuestionOption {
            return QuestionOption(
                parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QuestionOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionOption> = Creator()
    }
}
