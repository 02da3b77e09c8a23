/*
 * Location record with id, name, shops text and image URL, parcelable for passing through Android
 * bundles.
 */
package com.symelix.qwilihub.data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationInfo(
    val location_id: String = "",
    var location_name: String = "",
    val shops: String = "",
    val image_url: String = ""
) : Parcelable
