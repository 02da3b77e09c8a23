/*
 * Maps a user-data reply onto local entity types, which therefore need their own serializers.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.local.entities.Transaction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to defaults: failure, no transactions and null user_details.
 */
@Serializable
data class GetUserDataResponse(
    val success: Boolean = false,
    val transactions: List<Transaction> = emptyList(),
    @SerialName("user_details")
    val userDetails: PersonalDetails? = null
)
