/*
 * Holds a reset reply: a pin plus the shared success and error fields.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class ResetCodeResponse(
    val pin: String = "",
    override var success: Boolean = false,
    override var error: String = ""
): BaseResponse()
