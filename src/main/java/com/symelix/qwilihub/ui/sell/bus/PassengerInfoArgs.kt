/*
 * Pairs a list of PassengerQuestion with one PassengerInfo; @Parcelize generates the Parcelable
 * code so both can be written into a Bundle.
 */
package com.symelix.qwilihub.ui.sell.bus

import android.os.Parcelable
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo
import com.symelix.qwilihub.data.local.entities.bus.PassengerQuestion
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerInfoArgs(
    val questions: List<PassengerQuestion>,
    val passengerInfo: PassengerInfo
) : Parcelable
