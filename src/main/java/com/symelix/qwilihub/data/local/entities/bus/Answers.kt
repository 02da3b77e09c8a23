/*
 * Holds a nullable question_key and value pair that kotlinx.serialization encodes under the
 * property names themselves, since no SerialName is set, and that Android passes between
 * components as a Parcelable.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Answers(
    var question_key: String? = null,
    var value: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answers> = object : Parcelable.Creator<Answers> {
            override fun createFromParcel(source : Parcel): Answers = Answers(source)
            override fun newArray(size: Int): Array<Answers?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads question_key and then value, the same order writeToParcel uses, so both sides must
     * change together.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(question_key)
        dest.writeString(value)
    }
}
