/*
 * Holds a decoded DSTV payment reply; a missing success_message key decodes as "Success".
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class DSTVPaymentResponse(
    val success_message: String = "Success",
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
