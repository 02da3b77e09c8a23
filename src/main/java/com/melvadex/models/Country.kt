/*
 * Holds a country's code, continent and name, and writes them to and reads them from an Android
 * Parcel as three strings.
 */
package com.melvadex.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * [Country] contains a code, the continent name, and the full country name
 */
@JsonClass(generateAdapter = true)
data class Country(
    @Json(name = "code")
    val code: String,
    @Json(name = "continent")
    val continent: String,
    @Json(name = "name")
    val name: String
) : Parcelable {
    /**
     * The write order code, continent, name must match the read order in Creator.createFromParcel,
     * because a Parcel is read back by position.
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
