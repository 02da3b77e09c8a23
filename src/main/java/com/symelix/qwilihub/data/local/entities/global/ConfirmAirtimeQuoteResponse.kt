/*
 * Serializable reply whose omitted fields fall back to defaults on decode: success is false, error
 * is empty and message is null.
 */
package com.symelix.qwilihub.data.local.entities.global

import com.symelix.qwilihub.data.remote.json.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
data class ConfirmAirtimeQuoteResponse(
    override var success: Boolean = false,
    override var error: String = "",
    var message: String? = null
): BaseResponse()
