/*
 * Holds a quote's descriptive fields plus its total, serializable with kotlinx and passable
 * between Android components as a Parcelable. The total defaults to totalAmount in hundredths,
 * truncated, so 12.345 becomes 1234; null totalAmount gives 0. writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package com.symelix.qwilihub.data.local.entities.global

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Quote(
        val description: String? = null,
        val isoCountry: String? = null,
        val productName: String? = null,
        val recepientAmount: String? = null,
        val recepientCurrency: String? = null,
        val reference: String? = null,
        val totalAmount: Double? = null,
        var total: Long = (totalAmount ?: 0.0).toBigDecimal().movePointRight(2).toLong()
) : Parcelable
{
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        writeString(isoCountry)
        writeString(productName)
        writeString(recepientAmount)
        writeString(recepientCurrency)
        writeString(reference)
        // Presence flag followed by the value when totalAmount is set
        if (totalAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(totalAmount)
        }
        // total is written as stored, so a parcel round trip keeps a changed total instead of
        // recomputing it.
        writeLong(total)
    }

    class Creator : Parcelable.Creator<Quote> {
        /**
         * Reads occur in writeToParcel's exact order; the int flag decides whether a double
         * follows.
         */
        override fun createFromParcel(source: Parcel): Quote = Quote(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readLong()
        )

        override fun newArray(size: Int): Array<Quote?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quote> = Creator()
    }
}
