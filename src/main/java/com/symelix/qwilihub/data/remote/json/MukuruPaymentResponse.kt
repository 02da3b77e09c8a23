/*
 * Models a serializable reply whose success_message falls back to "Not Available" when the key is
 * absent.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class MukuruPaymentResponse(
    val success_message : String = "Not Available",

    override var success: Boolean = false,
    override var error: String = ""
): BaseResponse()
