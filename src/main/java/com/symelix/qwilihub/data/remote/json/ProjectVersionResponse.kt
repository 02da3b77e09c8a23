/*
 * Models a serialized response carrying a ProjectVersion payload and message, overriding the
 * success and error flags declared by BaseResponse.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class ProjectVersionResponse(
    val data: ProjectVersion = ProjectVersion(),
    val message: String = "",
    override var success: Boolean = false,
    override var error: String = "",
) : BaseResponse()
