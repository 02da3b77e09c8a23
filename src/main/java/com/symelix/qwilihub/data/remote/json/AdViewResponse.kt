/*
 * Serializable reply to an ad view whose fields all have defaults, so JSON missing any key still
 * decodes.
 */
package com.symelix.qwilihub.data.remote.json

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AdViewResponse(
    val success_message: String = "0 chances left",
    val points_earned: Float = 0f,
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
