/*
 * Holds four non-null string values, each annotated with a snake_case key name matching its
 * property.
 */
package com.melvadex.models

import wq.m_2
import wq.q_2

@q_2(generateAdapter = true)
internal data class PrepUploadResponse(
    @m_2(name = "code")
    val code: String,
    @m_2(name = "ref_id")
    val refId: String,
    @m_2(name = "upload_url")
    val uploadUrl: String,
    @m_2(name = "smile_job_id")
    val smileJobId: String,
)
