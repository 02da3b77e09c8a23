/*
 * Wraps a single CompletedDownload in its own data class type.
 */
package com.symelix.qwilihub.ui.sell.marketing

import com.symelix.qwilihub.data.model.CompletedDownload

data class ShareFile(
	val completedDownload: CompletedDownload,
)
