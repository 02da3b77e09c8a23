/*
 * Payment reply that kotlinx.serialization can decode; success_message is "success" when the key
 * is absent.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
class PayPartnerResponse(
    val success_message: String = "success",
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
