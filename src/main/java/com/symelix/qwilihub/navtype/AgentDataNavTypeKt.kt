@file:JvmName("AgentDataNavTypeKt")

package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.symelix.qwilihub.data.local.entities.AgentData

/**
 * Single shared instance that stores a AgentData in routes through the Parcelable serializer.
 */
val agentDataNavType = AgentDataNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(AgentData::class.java)
)
