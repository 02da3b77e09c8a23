/*
 * Holds a quiz reset reply, a set of Question items plus the inherited success flag and error
 * text, and makes it Parcelable. Creator.createFromParcel reads back exactly the order
 * writeToParcel writes: question count, each question, success as an int, then error.
 */
package com.symelix.qwilihub.data.remote.json

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GetResetQuizResponse(
    val quiz : Set<Question> = setOf(),
    override var success : Boolean = false,
    override var error : String = ""
) : BaseResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<GetResetQuizResponse> = Creator()
    }

    class Creator : Parcelable.Creator<GetResetQuizResponse> {
        override fun createFromParcel(parcel: Parcel) : GetResetQuizResponse {
            return GetResetQuizResponse(
                quiz = (0 until parcel.readInt()).mapTo(mutableSetOf()) { Question.CREATOR.createFromParcel(parcel) },
                success = parcel.readInt() != 0,
                error = parcel.readString()!!
            )
        }

        override fun newArray(size: Int) : Array<GetResetQuizResponse?> = arrayOfNulls(size)
    }

    override fun describeContents() : Int = 0

    /**
     * The count goes first so the reader knows how many Question records follow; two questions
     * write 2, Q1, Q2, then 1 for success and the error string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(quiz.size)
        quiz.forEach { question -> question.writeToParcel(dest, flags) }
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(error)
    }

    override fun toString() : String {
        return "GetResetQuizResponse(quiz=$quiz, success=$success, error=$error)"
    }
}
