@file:JvmName("BillerInfoNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.data.local.entities.BillerInfo

/**
 * Single shared instance that stores a BillerInfo in routes through the Parcelable serializer.
 */
val billerInfoNavType = BillerInfoNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(BillerInfo::class.java)
)
