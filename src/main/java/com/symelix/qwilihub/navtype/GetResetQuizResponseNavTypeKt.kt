@file:JvmName("GetResetQuizResponseNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse

/**
 * Single shared instance that stores a GetResetQuizResponse in routes through the Parcelable serializer.
 */
val getResetQuizResponseNavType = GetResetQuizResponseNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(GetResetQuizResponse::class.java)
)
