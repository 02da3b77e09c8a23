/*
 * Pairs a tag with a job id, each defaulting to a fresh random UUID string.
 */
package com.symelix.qwilihub.ui.selfie

import java.util.UUID

data class SelfieConfig(
    val tag: String = UUID.randomUUID().toString(),
    val jobId: String = UUID.randomUUID().toString(),
)
