@file:JvmName("AirtimeQuoteResponseNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteResponse

/**
 * Single shared instance that stores a AirtimeQuoteResponse in routes through the Parcelable serializer.
 */
val airtimeQuoteResponseNavType = AirtimeQuoteResponseNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(AirtimeQuoteResponse::class.java)
)
