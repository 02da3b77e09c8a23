/*
 * Plain value pair of project id and version, defaulting to 1 and 0.
 */
package com.symelix.qwilihub.data.local.entities

data class ProjectInfo(
    val id: Int = 1,
    val version: Int = 0
)
