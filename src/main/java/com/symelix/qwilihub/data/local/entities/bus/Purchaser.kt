/*
 * Serializable purchaser record in which every field defaults to null, so any key may be absent;
 * the snake_case keys map to properties through SerialName.
 */
package com.symelix.qwilihub.data.local.entities.bus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Purchaser(
    var id: Int? = null,
    var email: String? = null,
    @SerialName("first_name")
    var firstName: String? = null,
    @SerialName("last_name")
    var lastName: String? = null,
    var locale: String? = null,
    @SerialName("partner_id")
    var partnerId: Int? = null
)
