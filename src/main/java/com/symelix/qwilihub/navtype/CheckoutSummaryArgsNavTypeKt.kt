@file:JvmName("CheckoutSummaryArgsNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.ui.sell.bus.CheckoutSummaryArgs

/**
 * Single shared instance that stores a CheckoutSummaryArgs in routes through the Parcelable serializer.
 */
val checkoutSummaryArgsNavType = CheckoutSummaryArgsNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(CheckoutSummaryArgs::class.java)
)
