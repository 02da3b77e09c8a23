/*
 * Holds one agent's profile and float balance; it can be encoded with kotlinx.serialization and
 * passed between Android components as a Parcelable.
 */
package com.symelix.qwilihub.data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Property names serve directly as serialized keys, and every parameter has a default, so decoding
 * accepts input that omits any field.
 */
@Serializable
@Parcelize
data class AgentData(
    val agent_id:String = "1",
    var full_name:String = "",
    var description:String = "",
    val country_code:String = "",
    val phone_number:String = "",
    val agent_status:String = "",
    val float_amount:Long = 0L,
    val date:String = "1 January 2022",
    val referred_by:String = ""
): Parcelable
