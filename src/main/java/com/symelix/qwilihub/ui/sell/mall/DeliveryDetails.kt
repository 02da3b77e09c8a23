/*
 * Parcelable holder for a delivery contact number, street and suburb, optional coordinates and
 * location, collection point and operator ids, all defaulting to empty or null.
 */
package com.symelix.qwilihub.ui.sell.mall

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryDetails(
    val contactNumber: String = "",
    val streetNumberName: String = "",
    val suburbName: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
    val locationId: String = "",
    val collectionPointId: String = "",
    val operatorId: String = "",
) : Parcelable
