/*
 * Holds the most recent finished file download in a StateFlow and fetches marketing campaigns from
 * a callable function. downloadCompleted writes to the flow, and getCompletedDownloadFlow exposes
 * a read-only view of it. This way, the code that reports a finished download and the code that
 * reacts to it share this one value. The campaign fetch sends no payload and copies each returned
 * entry into a MarketingCampaignJson.
 */
package com.symelix.qwilihub.data.repo

import android.net.Uri
import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.model.CompletedDownload
import com.symelix.qwilihub.data.remote.json.GetMarketingCampaignsResponse
import com.symelix.qwilihub.data.remote.json.MarketingCampaignJson
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DefaultMarketingRepository(
    private val functions: FirebaseFunctions,
    private val preferences: Preferences,
) : MarketingRepository {

    /**
     * Starts as null until the first download is reported. Each report replaces the previous one,
     * so a collector that falls behind sees only the latest.
     */
    private val completedDownloadState = MutableStateFlow<CompletedDownload?>(null)
    private val completedDownloadFlow = completedDownloadState.asStateFlow()

    override fun downloadCompleted(id: Long, fileDownloadedUri: Uri, mimeType: String) {
        completedDownloadState.value = CompletedDownload(
            id = id,
            uri = fileDownloadedUri,
            mimeType = mimeType,
        )
    }

    override fun getCompletedDownloadFlow(): StateFlow<CompletedDownload?> {
        return completedDownloadFlow
    }

    override suspend fun getMarketingCampaigns(): ResultOf<List<MarketingCampaignJson>> {

        return when (
            val result = functions.execute(
                name = "marketing-getMarketingCampaigns",
                preferences = preferences,
            )
        ) {
            is ResultOf.Success -> try {
                // Copies id, title, validity_description and image_url from each entry in the
                // response's data list. An empty list yields an empty Success.
                ResultOf.Success(result.value.jsonData(GetMarketingCampaignsResponse.serializer()).data
                    .map { MarketingCampaignJson(it.id, it.title, it.validity_description, it.image_url) })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }
}
