/*
 * Holds one serializable help article; JSON keys match property names, and parent_id defaults to
 * null.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

@Serializable
data class HelpArticle(
    val id: Long = 0,
    val parent_id: Long? = null,
    val title: String = "",
    val heading: String = "",
    val text: String = ""
)
