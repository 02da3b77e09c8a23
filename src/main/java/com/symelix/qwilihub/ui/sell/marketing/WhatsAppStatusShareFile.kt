/*
 * Wraps a CompletedDownload; it has the same shape as ShareFile but is a distinct type.
 */
package com.symelix.qwilihub.ui.sell.marketing

import com.symelix.qwilihub.data.model.CompletedDownload

data class WhatsAppStatusShareFile(
	val completedDownload: CompletedDownload,
)
