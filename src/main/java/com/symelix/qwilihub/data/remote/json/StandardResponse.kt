/*
 * Response with a success flag, an error and a success message; absent keys become false or empty.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class StandardResponse(
    override var success: Boolean = false,
    override var error: String = "",
    val success_message: String = ""
) : BaseResponse()
