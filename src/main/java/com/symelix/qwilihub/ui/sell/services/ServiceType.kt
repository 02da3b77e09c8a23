/*
 * Describes a sellable service as a parcelable value. writeToParcel writes the type id by its enum
 * name, then the two icon ids and the four strings, and CREATOR reads them back in that same
 * order, rebuilding the id with valueOf.
 */
package com.symelix.qwilihub.ui.sell.services

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class ServiceType(val typeId: ServiceTypeId,
                  @DrawableRes val serviceIcon: Int = 0,
                  @DrawableRes val providerIcon: Int = 0,
                  val provider: String = "",
                  val title: String,
                  val subtitle: String = "",
                  val description: String = "") : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeId.name)
        dest.writeInt(serviceIcon)
        dest.writeInt(providerIcon)
        dest.writeString(provider)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceType> {
            // The read order must match writeToParcel exactly. The strings are asserted non-null
            // because the writer always writes non-null Kotlin strings.
            override fun createFromParcel(parcel: Parcel) = ServiceType(
                ServiceTypeId.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<ServiceType>(size)
        }
    }
}
