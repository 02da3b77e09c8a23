@file:JvmName("ServiceTypeNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.ui.sell.services.ServiceType

/**
 * Single shared instance that stores a ServiceType in routes through the Parcelable serializer.
 */
val serviceTypeNavType = ServiceTypeNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(ServiceType::class.java)
)
