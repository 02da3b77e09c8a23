/*
 * Models a saved-card deposit reply; absent keys decode to empty strings or false.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class SavedCardDepositResponse(
    val success_message: String="",
    override var success: Boolean=false,
    override var error: String="",
): BaseResponse()
