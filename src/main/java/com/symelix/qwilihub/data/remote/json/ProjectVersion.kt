/*
 * Holds a version code decoded from JSON; a missing key yields 0.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class ProjectVersion(
    val version_code: Int = 0
)
