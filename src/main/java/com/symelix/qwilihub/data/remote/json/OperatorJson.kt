/*
 * Holds one operator record decoded from JSON by kotlinx.serialization, with every field
 * defaulting to an empty string, and passes it between Android components as four parcelled
 * strings.
 */
package com.symelix.qwilihub.data.remote.json

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class OperatorJson(
    val collection_point_id: String = "",
    val operator_id: String = "",
    val name: String = "",
    val address: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly, so adding or reordering a property
     * means changing both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(collection_point_id)
        dest.writeString(operator_id)
        dest.writeString(name)
        dest.writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OperatorJson> {
            // The non-null assertions hold for parcels written by writeToParcel, which never
            // writes null strings.
            override fun createFromParcel(parcel: Parcel) = OperatorJson(
                collection_point_id = parcel.readString()!!,
                operator_id = parcel.readString()!!,
                name = parcel.readString()!!,
                address = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<OperatorJson?> = arrayOfNulls(size)
        }
    }
}
