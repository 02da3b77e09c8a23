/*
 * Decodes the reply to an OTP check into uid, token, login action and optional user details, with
 * success and error fields inherited from BaseResponse.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.PersonalDetails
import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpResponse(
    val uid: String = "",
    val token: String = "",
    override var success: Boolean = false,
    override var error: String = "",
    val login_action: String = "",
    val user_details: PersonalDetails? = null
): BaseResponse()
