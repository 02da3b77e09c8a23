/*
 * Serializable reply reporting whether a user exists; a missing user_exists field decodes as
 * false.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class ExistingUserResponse(
    val user_exists: Boolean = false,
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
