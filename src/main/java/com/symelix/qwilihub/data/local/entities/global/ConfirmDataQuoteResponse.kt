/*
 * Serializable reply that overrides BaseResponse's success and error, which default to false and
 * empty; message stays null when it is absent.
 */
package com.symelix.qwilihub.data.local.entities.global

import com.symelix.qwilihub.data.remote.json.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
data class ConfirmDataQuoteResponse(
    override var success: Boolean = false,
    override var error: String = "",
    var message: String? = null
): BaseResponse()
