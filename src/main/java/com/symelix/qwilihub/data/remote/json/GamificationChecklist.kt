/*
 * Gamification checklist flags and an authentication date; the defaults let absent JSON keys
 * decode as false or empty.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class GamificationChecklist(
    val is_profile_complete: Boolean = false,
    val is_deposit_complete: Boolean = false,
    val is_sold_product_complete: Boolean = false,
    val user_authentication_date: String = ""
)
