package com.melvadex.models

import android.os.Parcel
import android.os.Parcelable
import json.JsonModel
import json.JsonName

/**
 * [Country] contains a code, the continent name, and the full country name
 */
@JsonModel(generateAdapter = true)
data class Country(
    @JsonName(name = "code")
    val code: String,
    @JsonName(name = "continent")
    val continent: String,
    @JsonName(name = "name")
    val name: String
) : Parcelable {
    /**
     * The write order must match createFromParcel exactly: code, continent, name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(code)
        writeString(continent)
        writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return with(parcel) {
                // readString()!! throws if the parcel holds null where one of the three strings is
                // expected.
                Country(
                    code = readString()!!,
                    continent = readString()!!,
                    name = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = Creator()
    }
}
