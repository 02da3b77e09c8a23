/*
 * Declares access to marketing campaigns, which are fetched as a list inside ResultOf, and to
 * finished downloads, reported by id, URI and MIME type and exposed as a nullable StateFlow.
 */
package com.symelix.qwilihub.data.repo

import android.net.Uri
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.model.CompletedDownload
import com.symelix.qwilihub.data.remote.json.MarketingCampaignJson
import kotlinx.coroutines.flow.StateFlow

interface MarketingRepository {
    suspend fun getMarketingCampaigns(): ResultOf<List<MarketingCampaignJson>>
    fun downloadCompleted(id: Long, fileDownloadedUri: Uri, mimeType: String)
    fun getCompletedDownloadFlow(): StateFlow<CompletedDownload?>
}
