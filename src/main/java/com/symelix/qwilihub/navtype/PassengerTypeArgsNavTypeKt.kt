@file:JvmName("PassengerTypeArgsNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.ui.sell.bus.PassengerTypeArgs

/**
 * Single shared instance that stores a PassengerTypeArgs in routes through the Parcelable serializer.
 */
val passengerTypeArgsNavType = PassengerTypeArgsNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(PassengerTypeArgs::class.java)
)
