@file:JvmName("ServiceJsonNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.data.remote.json.ServiceJson

/**
 * Single shared instance that stores a ServiceJson in routes through the Parcelable serializer.
 */
val serviceJsonNavType = ServiceJsonNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(ServiceJson::class.java)
)
