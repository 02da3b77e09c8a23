/*
 * Carries a list of PassengerBasicInfo as one Parcelable value generated by @Parcelize.
 */
package com.symelix.qwilihub.ui.sell.bus

import android.os.Parcelable
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerTypeArgs(
    val passengers: List<PassengerBasicInfo>
) : Parcelable
