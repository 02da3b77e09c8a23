/*
 * Parcelable delivery contact number and address, with every field defaulted and coordinates null
 * until set.
 */
package com.symelix.qwilihub.ui.sell.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryDetails (
    val contactNumber: String = "",
    val streetNumberName: String = "",
    val suburbName: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
): Parcelable
