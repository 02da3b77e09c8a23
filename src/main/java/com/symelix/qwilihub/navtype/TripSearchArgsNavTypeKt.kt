@file:JvmName("TripSearchArgsNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.data.local.entities.bus.TripSearchArgs

/**
 * Single shared instance that stores a TripSearchArgs in routes through the Parcelable serializer.
 */
val tripSearchArgsNavType = TripSearchArgsNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(TripSearchArgs::class.java)
)
