@file:JvmName("TripDetailsArgsNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs

/**
 * Single shared instance that stores a TripDetailsArgs in routes through the Parcelable serializer.
 */
val tripDetailsArgsNavType = TripDetailsArgsNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(TripDetailsArgs::class.java)
)
