@file:JvmName("ProductNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.ui.sell.mall.Product

/**
 * Single shared instance that stores a Product in routes through the Parcelable serializer.
 */
val productNavType = ProductNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(Product::class.java)
)
