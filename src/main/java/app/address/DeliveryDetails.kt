/*
 * Holds the contact, street, suburb, coordinates, IDs, order type, time slot and location
 * description of one order, and writes them to an Android Parcel. The write order in writeToParcel
 * is the whole wire format, so any code that reads a parcel back must use the same order and
 * types.
 */
package app.address

import android.os.Parcel
import android.os.Parcelable
import app.orders.OrderType
import app.parcel.ParcelCreator

data class DeliveryDetails(
    val contactNumber: String = "",
    val streetNumberName: String = "",
    val suburbName: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
    val locationId: String = "",
    val collectionPointId: String = "",
    val operatorId: String = "",
    val orderType: OrderType = OrderType.COLLECTION,
    val timeSlot: String = "",
    val locationDescription: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactNumber)
        dest.writeString(streetNumberName)
        dest.writeString(suburbName)
        
        // Handle nullable doubles
        dest.writeInt(if (latitude != null) 1 else 0)
        // The 1 or 0 flag written just before tells a reader whether a double follows. For
        // example, a null latitude writes only 0, and a latitude of 12.5 writes 1 and then 12.5.
        if (latitude != null) {
            dest.writeDouble(latitude)
        }
        
        dest.writeInt(if (longitude != null) 1 else 0)
        if (longitude != null) {
            dest.writeDouble(longitude)
        }
        
        dest.writeString(locationId)
        dest.writeString(collectionPointId)
        dest.writeString(operatorId)
        // The name is stored rather than the ordinal, so reordering OrderType constants keeps old
        // parcels readable but renaming one does not.
        dest.writeString(orderType.name) // Store enum as string
        dest.writeString(timeSlot)
        dest.writeString(locationDescription)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelCreator(20) as Parcelable.Creator<DeliveryDetails>
    }
}
