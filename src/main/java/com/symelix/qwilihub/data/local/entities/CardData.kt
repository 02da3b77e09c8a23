package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

/**
 * A deposit card, stored in `cards`. Only the masked number is kept.
 */
@Serializable
data class CardData(
    val card_id: String = "",
    val masked_card_number: String = "",
    val card_type: String = "",
    val expiry_date: String = "",
    val is_primary: Boolean = false,
    val is_saved: Boolean = false
)
