/*
 * Decodes the reply to a child SIM update; any field the reply leaves out falls back to empty text
 * or false.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class UpdateChildSimResponse(
    override var error: String = "",
    override var success: Boolean = false,
    val message: String = "",
): BaseResponse()
