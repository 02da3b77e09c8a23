@file:JvmName("DataQuoteResponseNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.data.local.entities.global.DataQuoteResponse

/**
 * Single shared instance that stores a DataQuoteResponse in routes through the Parcelable serializer.
 */
val dataQuoteResponseNavType = DataQuoteResponseNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(DataQuoteResponse::class.java)
)
