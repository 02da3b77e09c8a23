package com.symelix.qwilihub.data.local.entities

/**
 * Not marked serializable like its neighbours, since it holds a lambda.
 */
data class Highlight(
    val text: String,
    val data: String,  // arbitrary data to be attached to the highlight
    val onClick: ((String) -> Unit)
)
