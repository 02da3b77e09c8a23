/*
 * Bundles one passenger entry with ticket delivery contacts into a Parcelable.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only position and passengers lack defaults.
 */
@Parcelize
data class PassengerInfo(
    var position: Int,
    var passengers: Passenger,
    var isSendTicketViaEmail:Boolean = false,
    var customerEmail:String = "",
    var customerContactNumber: String = "",
    var whatsAppNumber: String = "",
) : Parcelable
