/*
 * Holds two consent flags, read from and written to JSON through ConsentInfoJsonAdapter, and
 * implements Parcelable by storing each flag as an int.
 */
package com.melvadex.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents info about consent
 */
@JsonClass(generateAdapter = true)
data class ConsentInfo(
    @Json(name = "can_access")
    val canAccess: Boolean,
    @Json(name = "consent_required")
    val consentRequired: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order matters: createFromParcel reads canAccess first, then consentRequired.
        dest.writeInt(if (canAccess) 1 else 0)
        dest.writeInt(if (consentRequired) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ConsentInfo> {
        override fun createFromParcel(parcel: Parcel): ConsentInfo {
            // Kotlin evaluates arguments left to right, so the first int becomes canAccess; any
            // non-zero int reads as true.
            return ConsentInfo(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ConsentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
