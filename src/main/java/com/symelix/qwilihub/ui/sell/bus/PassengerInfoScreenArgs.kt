/*
 * Holds one PassengerInfoArgs; unlike that class, this wrapper is not Parcelable.
 */
package com.symelix.qwilihub.ui.sell.bus

data class PassengerInfoScreenArgs(
    val passengerInfoArgs: PassengerInfoArgs,
)
