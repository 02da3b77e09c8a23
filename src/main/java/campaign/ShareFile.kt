package campaign

import download.CompletedDownload

/**
 * Holds one completed download for sharing.
 */
data class ShareFile(
	val completedDownload: CompletedDownload,
)
