/*
 * Holds a question's id, title and options, decodable by kotlinx.serialization with empty defaults
 * and passable through an Android Parcel. writeToParcel writes id, title, option count, then each
 * option's fields, and Creator reads them back in exactly that order, so both sides must change
 * together.
 */
package com.symelix.qwilihub.data.remote.json

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Question(
    val id: String = "",
    val title: String = "",
    val options: Set<QuestionOption> = emptySet()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        // The count tells createFromParcel how many QuestionOption records follow.
        dest.writeInt(options.size)
        options.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val optionsLength = parcel.readInt()
            // LinkedHashSet keeps the options in parcel order.
            val options: MutableSet<QuestionOption> = LinkedHashSet(optionsLength)

            for (it in 0 until optionsLength) {
                options.add(QuestionOption.CREATOR.createFromParcel(parcel))
            }

            return Question(
                id, title, options
            )
        }

        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = Creator()
    }
}
