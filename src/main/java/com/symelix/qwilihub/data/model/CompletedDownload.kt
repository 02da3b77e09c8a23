/*
 * Immutable record pairing a download id with its content Uri and MIME type.
 */
package com.symelix.qwilihub.data.model

import android.net.Uri

data class CompletedDownload(
    val id: Long,
    val uri: Uri,
    val mimeType: String
)
