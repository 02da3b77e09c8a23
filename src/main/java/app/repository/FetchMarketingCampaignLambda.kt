/*
 * Fetches the home-screen marketing campaign through the marketing-getHomeScreenMarketingCampaign
 * callable, decodes the response and returns only its data field as a Success. On success, that
 * same campaign is then written through marketingCampaignDao. If the call or decoding fails, the
 * result is a Failure and nothing is stored.
 */
package app.repository

import app.events2.Failure
import app.events2.SideEffect
import app.events2.Success
import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import com.symelix.qwilihub.data.remote.json.GetHomeScreenMarketingCampaignResponse
import database.DatabaseAction
import app.coroutine.f0_2
import java.util.concurrent.CancellationException
import network.ApiResponseBody
import remote.CallableFunctions
import requests.EmptyArgs

/**
 * Calls the home-screen marketing campaign function and stores the campaign locally on success.
 */
internal class FetchMarketingCampaignLambda(
    @JvmField val source: CampaignRepository,
) {
    suspend operator fun invoke(scope: f0_2): SideEffect {
        val rawResult = CallableFunctions.call(
            source.client,
            "marketing-getHomeScreenMarketingCampaign",
            EmptyArgs.args,
            source.callOptions,
        ) as SideEffect
        return when (rawResult) {
            is Success -> try {
                val payload = CallableFunctions.decode<GetHomeScreenMarketingCampaignResponse>(
                    rawResult.value as ApiResponseBody,
                    GetHomeScreenMarketingCampaignResponse.serializer(),
                )
                // Only the data field is kept; the rest of the response is dropped.
                val campaign: MarketingCampaign = payload.data
                Success(campaign)
            } catch (cancelled: CancellationException) {
                // Cancellation propagates rather than becoming a Failure, so no write happens.
                throw cancelled
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(rawResult.error)
            else -> throw NoWhenBranchMatchedException()
        }.also { result ->
            if (result is Success) {
                val dao = source.database.marketingCampaignDao()
                // The DAO action takes an array, so the single campaign is wrapped in a
                // one-element array.
                val campaigns = arrayOf(result.value as MarketingCampaign)
                // Writes the campaign inside a database transaction.
                kh.b_2.u(dao.db, false, true, DatabaseAction(26, dao, campaigns))
            }
        }
    }
}
