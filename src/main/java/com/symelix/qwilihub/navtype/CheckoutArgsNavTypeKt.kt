@file:JvmName("CheckoutArgsNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.ui.sell.mall.CheckoutArgs

/**
 * Single shared instance that stores a CheckoutArgs in routes through the Parcelable serializer.
 */
val checkoutArgsNavType = CheckoutArgsNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(CheckoutArgs::class.java)
)
