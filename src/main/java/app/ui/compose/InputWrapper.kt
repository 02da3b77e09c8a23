/*
 * Holds a text input's raw value with an optional string-resource error id, and can be written to
 * and read from a Parcel so it survives saved state. Parsed views of the value are computed once
 * at construction. Equality, hashing and the parcel form use only value and errorId.
 */
package app.ui.compose

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.money.StringHelper

class InputWrapper(val value: String = "", @field:StringRes val errorId: Int? = null) : Parcelable {
    /**
     * This parse is strict: only exactly "true" or "false" give a value, while "True" or "yes"
     * give null.
     */
    val booleanOrNull: Boolean? = value.toBooleanStrictOrNull()

    private val doubleOrNull = StringHelper.removeWhitespace(value).toDoubleOrNull()

    private val intOrNull = value.toIntOrNull()

    /**
     * Same as doubleOrNull, but falls back to 0.0 for text that is not a number.
     */
    private val doubleOrZero = StringHelper.removeWhitespace(value).toDoubleOrNull() ?: 0.0


    /**
     * Reads must mirror writeToParcel: first the string, then a presence flag, and the id only
     * when the flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        val errorId = errorId
        if (errorId == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(errorId)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputWrapper) return false

        if (value != other.value) return false
        if (errorId != other.errorId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (errorId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InputWrapper(value=$value, errorId=$errorId)"
    }

    companion object CREATOR : Parcelable.Creator<InputWrapper> {
        override fun createFromParcel(parcel: Parcel): InputWrapper {
            return InputWrapper(parcel)
        }

        override fun newArray(size: Int): Array<InputWrapper?> {
            return arrayOfNulls(size)
        }

        fun create(value: String, @StringRes errorId: Int?): InputWrapper {
            return InputWrapper(
                value = value,
                errorId = errorId
            )
        }

        /**
         * Omitted arguments keep the source's fields, so copy(w, errorId = null) clears the error
         * but keeps the text.
         */
        fun copy(
            inputWrapper: InputWrapper,
            inputItem: String = inputWrapper.value,
            @StringRes errorId: Int? = inputWrapper.errorId
        ): InputWrapper {
            return create(inputItem, errorId)
        }
    }
}
