/*
 * Carries a pin's latitude and longitude as text, serializable to and from JSON and parcelable for
 * passing between Android components.
 */
package com.symelix.qwilihub.data.remote.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LocationPinJson(
    val latitude: String = "",
    val longitude: String = ""
) : Parcelable
