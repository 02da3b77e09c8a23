@file:JvmName("OrderGroceriesResponseNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse

/**
 * Single shared instance that stores a OrderGroceriesResponse in routes through the Parcelable serializer.
 */
val orderGroceriesResponseNavType = OrderGroceriesResponseNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(OrderGroceriesResponse::class.java)
)
