/*
 * Wraps one PassengerTypeArgs value as the whole argument set for a screen.
 */
package com.symelix.qwilihub.ui.sell.bus

data class AddPassengerTypeScreenArgs(val passengerTypeArgs: PassengerTypeArgs)
