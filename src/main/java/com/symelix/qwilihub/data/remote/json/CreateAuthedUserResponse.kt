/*
 * Holds the decoded reply to creating an authenticated user, overriding the success and error
 * fields from BaseResponse.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.PersonalDetails
import kotlinx.serialization.Serializable

/**
 * Defaults make every JSON key optional when decoding.
 */
@Serializable
data class CreateAuthedUserResponse(
    val symelix_id: String = "",
    val login_pin: String = "",
    val referral_code: String = "",
    var referral_link: String? = null,
    var user_details: PersonalDetails? = null,
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
