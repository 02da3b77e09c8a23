/*
 * Serializable deposit response adding a message, reuse flag and card to BaseResponse.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.CardData
import kotlinx.serialization.Serializable

@Serializable
data class CardDepositResponse(
    val success_message: String = "",
    override var success: Boolean = false,
    override var error: String = "",
    val isReuseable: Boolean = false,
    val card: CardData = CardData()
) : BaseResponse()
