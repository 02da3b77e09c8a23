/*
 * Calls the promo-getGamificationRewardChecklist callable with empty arguments and turns the
 * outcome into a SideEffect: a decoded GamificationChecklistResponse on success, or a Failure
 * carrying the call or decode error.
 */
package app.repository

import app.events2.Failure
import app.events2.SideEffect
import app.events2.Success
import com.symelix.qwilihub.data.remote.json.GamificationChecklistResponse
import app.coroutine.f0_2
import java.util.concurrent.CancellationException
import network.ApiResponseBody
import remote.CallableFunctions
import requests.EmptyArgs

/**
 * Calls the gamification checklist function and decodes its response.
 */
internal class FetchGamificationChecklistLambda(
    @JvmField val source: CampaignRepository,
) {
    suspend operator fun invoke(scope: f0_2): SideEffect {
        // Uses the repository's shared client and call options. The cast means a result of any
        // other type throws ClassCastException.
        val rawResult = CallableFunctions.call(
            source.client,
            "promo-getGamificationRewardChecklist",
            EmptyArgs.args,
            source.callOptions,
        ) as SideEffect
        return when (rawResult) {
            is Success -> try {
                val payload = CallableFunctions.decode<GamificationChecklistResponse>(
                    rawResult.value as ApiResponseBody,
                    GamificationChecklistResponse.serializer(),
                )
                Success(payload)
            } catch (cancelled: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of returning a Failure.
                throw cancelled
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(rawResult.error)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
