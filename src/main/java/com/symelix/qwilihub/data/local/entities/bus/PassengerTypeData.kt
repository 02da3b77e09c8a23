/*
 * Wraps a passenger list as a Parcelable, defaulting to an empty list.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerTypeData(
    var passengers : List<PassengerBasicInfo> = emptyList()
): Parcelable
