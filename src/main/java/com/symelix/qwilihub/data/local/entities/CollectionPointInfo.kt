/*
 * Parcelable record of a collection point's ids, operators and areas.
 */
package com.symelix.qwilihub.data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Fields default to empty strings; only location_id and operators can be reassigned.
 */
@Parcelize
data class CollectionPointInfo(
    val collection_point_id: String = "",
    var location_id: String = "",
    var operators: String = "",
    val service_area: String = "",
    val suburb: String = "",
    val region: String = "",
): Parcelable
