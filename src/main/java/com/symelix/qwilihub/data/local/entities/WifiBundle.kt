/*
 * Holds a product record that kotlinx.serialization reads from JSON, mapping the snake_case keys
 * product_id, part_number and price_excl_vat to camelCase properties, and that Android can pass
 * between components as a Parcelable. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.symelix.qwilihub.data.local.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WifiBundle (
    @SerialName("product_id")
    val productId: String,
    @SerialName("part_number")
    val partNumber: String,
    val description: String,
    val duration: String,
    val type: String,
    @SerialName("price_excl_vat")
    val priceExclVat: Double? = null,
    val price: Int,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WifiBundle> = object : Parcelable.Creator<WifiBundle> {
            override fun createFromParcel(source : Parcel): WifiBundle = WifiBundle(source)
            override fun newArray(size: Int): Array<WifiBundle?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the values in the order writeToParcel writes them; each non-null assertion holds
     * because those five strings are non-null properties when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { hasValue -> if (hasValue == 0) null else parcel.readDouble() },
        parcel.readInt(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(partNumber)
        dest.writeString(description)
        dest.writeString(duration)
        dest.writeString(type)
        // An int flag goes first so the reader knows whether a double follows: null writes only 0,
        // while 12.5 writes 1 and then 12.5, and price follows in both cases.
        if(priceExclVat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(priceExclVat)
        }
        dest.writeInt(price)
    }
}
