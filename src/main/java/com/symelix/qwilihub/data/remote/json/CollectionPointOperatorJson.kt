/*
 * Operator location record tied to a collection point, which can be decoded from serialized input
 * and passed between Android components as a Parcelable.
 */
package com.symelix.qwilihub.data.remote.json

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CollectionPointOperatorJson (
    val location_id: String = "",
    val collection_point_id: String = "",
    val operator_id: String = "",
    val name: String = "",
    val address: String = "",
    val location_pin: LocationPinJson = LocationPinJson(),
) : Parcelable
