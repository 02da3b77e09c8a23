@file:JvmName("PassengerInfoArgsNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.ui.sell.bus.PassengerInfoArgs

/**
 * Single shared instance that stores a PassengerInfoArgs in routes through the Parcelable serializer.
 */
val passengerInfoArgsNavType = PassengerInfoArgsNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(PassengerInfoArgs::class.java)
)
