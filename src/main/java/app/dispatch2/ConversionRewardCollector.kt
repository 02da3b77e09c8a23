/*
 * Builds conversion prompt UI state on a SpendViewModel from a string map whose
 * conversion_prompt_type entry picks the path. The gamification path requests a checklist,
 * combines it with a locally stored share timestamp and writes one RewardInfo to rewardInfoState.
 * The promotion_banners path passes each banner emission to showPromotionBanners.
 */
package app.dispatch2

import app.dispatch.ApiSuccess
import app.dispatch.AppPreferences
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.GamificationChecklistResponse
import java.time.LocalDate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import timber.log.Timber

class ConversionRewardCollector(private val viewModel: SpendViewModel) {

    suspend fun collect(data: Map<String, String>) {
        val repository = viewModel.campaignRepository
        // Both values are parsed before the prompt type is checked, so a non-numeric value throws
        // NumberFormatException on every path; absent keys default to 30 and 50.
        val rewardDays = data.getOrDefault("conversion_reward_days", "30").toLong()
        val rewardAmount = data.getOrDefault("conversion_reward_amount", "50").toInt()
        // On the banner branch collectLatest suspends for as long as the flow runs, and a new
        // emission cancels a showPromotionBanners call still in progress.
        when (data["conversion_prompt_type"]) {
            "gamification" -> {
                val result = withContext(repository.ioDispatcher) { repository.requestGamificationChecklist() }
                // Any other result, or a response whose success is false, leaves rewardInfoState
                // unchanged.
                if (result is ApiSuccess<*>) {
                    val checklist = result.data as GamificationChecklistResponse
                    if (checklist.success) {
                        val strings = viewModel.stringProvider
                        // Falls back to today when the authentication date is missing or malformed
                        val startDate = try {
                            LocalDate.parse(checklist.data.user_authentication_date)
                        } catch (e: Exception) {
                            LocalDate.now()
                        }
                        // With the default of 30 days, a start date ten days ago gives a deadline
                        // twenty days from today, as an ISO date string.
                        val deadline = startDate.plusDays(rewardDays).toString()
                        val store = (viewModel.preferences as AppPreferences).store
                        // The advertise step counts as done only when last_campaign_share is above
                        // zero; a null store gives 0, so the step stays undone.
                        viewModel.rewardInfoState.value = RewardInfo(
                            deadline,
                            rewardAmount,
                            listOf(
                                RewardStepInfo(RewardStep.PROFILE, strings.get(R.string.complete_your_profile), checklist.data.is_profile_complete),
                                RewardStepInfo(
                                    RewardStep.ADVERTISE,
                                    strings.get(R.string.advertise_with_flyer),
                                    (store?.getLong("last_campaign_share", 0L) ?: 0L) > 0L
                                ),
                                RewardStepInfo(RewardStep.DEPOSIT, strings.get(R.string.make_a_deposit), checklist.data.is_deposit_complete),
                                RewardStepInfo(RewardStep.SELL, strings.get(R.string.sell_a_product), checklist.data.is_sold_product_complete)
                            )
                        )
                    }
                }
            }
            "promotion_banners" -> repository.promotionBanners.collectLatest { viewModel.showPromotionBanners(it) }
            else -> Timber.Forest.a("No conversion prompt")
        }
    }

}
