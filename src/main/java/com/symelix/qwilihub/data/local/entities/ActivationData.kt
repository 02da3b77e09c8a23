/*
 * Holds one SIM activation record whose snake_case JSON keys map onto Kotlin properties through
 * kotlinx.serialization, and which can pass between Android components as a Parcelable.
 * writeToParcel writes all fourteen fields in declaration order, and Creator.createFromParcel
 * reads them back by position in that same order. Adding, removing or reordering a property means
 * changing both methods together.
 */
package com.symelix.qwilihub.data.local.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that omits a key decodes to an empty string, null or an
 * empty list rather than failing.
 */
@Serializable
data class ActivationData(
    val id: String = "",
    @SerialName("sim_serial_number")
    val simSerialNumber: String = "",
    @SerialName("customer_first_name")
    val customerFirstName: String = "",
    @SerialName("customer_last_name")
    val customerLastName: String = "",
    @SerialName("customer_notification_email")
    val customerNotificationEmail: String? = null,

    @SerialName("customer_notification_msisdn")
    val customerNotificationMsisdn: String = "",

    @SerialName("sim_msisdn_updated_at")
    val simMsisdnUpdatedAt: String? = null,

    @SerialName("sim_rica_updated_at")
    val simRicaUpdatedAt: String? = null,

    @SerialName("sim_msisdn")
    val simMsisdn: String? = null,

    @SerialName("sim_msisdn_status")
    val simMsisdnStatus: String? = null,

    @SerialName("sim_rica_status")
    val simRicaStatus: String? = null,


    @SerialName("merchant_biometric_id")
    val merchantBiometricId: String = "",
    @SerialName("request_activation_reference")
    val requestActivationReference: String? = null,
    @SerialName("child_sim_serial_numbers_flattened")
    val childSimSerialNumbers: List<String> = emptyList()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivationData> = Creator()
    }

    class Creator : Parcelable.Creator<ActivationData> {
        override fun createFromParcel(parcel: Parcel): ActivationData {
            // Arguments are positional, so their order must match writeToParcel; `!!` is applied
            // exactly to the properties declared non-nullable.
            return ActivationData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ActivationData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(simSerialNumber)
            writeString(customerFirstName)
            writeString(customerLastName)
            writeString(customerNotificationEmail)
            writeString(customerNotificationMsisdn)
            writeString(simMsisdnUpdatedAt)
            writeString(simRicaUpdatedAt)
            writeString(simMsisdn)
            writeString(simMsisdnStatus)
            writeString(simRicaStatus)
            writeString(merchantBiometricId)
            writeString(requestActivationReference)
            // Paired with createStringArrayList on the read side, so an empty list comes back as
            // an empty list.
            writeStringList(childSimSerialNumbers)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0
}
