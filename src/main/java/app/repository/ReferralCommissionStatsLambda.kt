/*
 * Fetches monthly commission statistics for one referral from the
 * commissions-getReferralMonthlyCommissionStats function. Each decoded row becomes a
 * MonthlyCommissionStats entity. invoke sends the referral id and decodes the reply. The mapped
 * list is wrapped in Success, and any call or decode error is wrapped in Failure. A Failure is
 * logged and recorded to Crashlytics before it is returned, so callers receive the SideEffect
 * unchanged either way.
 */
package app.repository

import androidx.datastore.preferences.protobuf.p1_2
import api.callFunction
import api.decodeResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.functions.HttpsCallableResult
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.remote.json.MonthlyCommissionStatsResponse
import app.events2.Failure
import app.events2.SideEffect
import app.events2.Success
import java.util.concurrent.CancellationException

class ReferralCommissionStatsLambda(
    private val repository: ReferredUsersFetcher,
    private val referralId: String
) {
    suspend operator fun invoke(): SideEffect {
        val response = callFunction(
            repository.functions,
            "commissions-getReferralMonthlyCommissionStats",
            mapOf("referralId" to referralId),
            repository.settings
        )
        val result: SideEffect = when (response) {
            is Success ->
                try {
                    // Each tier is converted only when present, so a null tier stays null, and
                    // cent amounts are widened to Long with nulls kept as null.
                    Success(
                        decodeResult(
                            response.data as HttpsCallableResult,
                            MonthlyCommissionStatsResponse.serializer()
                        ).data.map {
                            MonthlyCommissionStats(
                                it.id,
                                it.gold_tier?.let { tier -> p1_2.u(tier) },
                                it.silver_tier?.let { tier -> p1_2.u(tier) },
                                it.bronze_tier?.let { tier -> p1_2.u(tier) },
                                it.other_tier?.let { tier -> p1_2.u(tier) },
                                it.last_run,
                                it.basic_commission_in_cents?.toLong(),
                                it.total_sales_in_cents?.toLong(),
                                it.total_bonus_in_cents?.toLong()
                            )
                        }
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the caller's coroutine still cancels instead of
                    // the cancellation being reported as a Failure.
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
            is Failure -> Failure(response.error)
        }

        when (result) {
            is Failure -> {
                // The cast requires the stored error to be an Exception; any other Throwable
                // throws ClassCastException here.
                val e = result.error as Exception
                FirebaseCrashlytics.getInstance().log("Failure calling commissions-getUserMonthlyCommissionStats: $e")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            else -> {}
        }

        return result
    }
}
