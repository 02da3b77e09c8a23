@file:JvmName("BankDetailsNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.data.local.entities.BankDetails

/**
 * Single shared instance that stores a BankDetails in routes through the Parcelable serializer.
 */
val bankDetailsNavType = BankDetailsNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(BankDetails::class.java)
)
