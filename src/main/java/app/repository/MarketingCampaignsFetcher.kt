/*
 * Fetches marketing campaigns through a remote function and, on success, stores them in the local
 * database before returning them. Everything it needs comes from the CampaignRepository:
 * serviceClient and client for the call, and database for storage.
 */
package app.repository

import app.events2.Failure
import app.events2.SideEffect
import app.events2.Success
import app.maps.renderer.MapsRendererHelper
import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import com.symelix.qwilihub.data.remote.json.GetMarketingCampaignsResponse
import network.ApiResponse
import java.util.concurrent.CancellationException

class MarketingCampaignsFetcher(
    private val repository: CampaignRepository
) {
    suspend fun fetch(): SideEffect {
        val request = MapsRendererHelper.callFunction(
            repository.serviceClient,
            "marketing-getMarketingCampaigns",
            emptyMap<String, Any>(),
            repository.client
        )
        return when (request) {
            is Success -> try {
                // Only the decoded response's data field is wrapped in Success, so callers receive
                // the campaign list rather than the whole response.
                Success(
                    MapsRendererHelper.decode(
                        request.`object` as ApiResponse,
                        GetMarketingCampaignsResponse.serializer()
                    ).data
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(request.exception)
        }.also {
            // Store the fetched campaigns locally
            if (it is Success) {
                // This runs only for a Success. A Failure is returned unchanged and nothing is
                // stored.
                val unwrapped = it.`object` as List<MarketingCampaign>
                // The list is spread into varargs to match the DAO insert call.
                repository.database.marketingCampaignDao().insert(*unwrapped.toTypedArray())
            }
        }
    }
}
