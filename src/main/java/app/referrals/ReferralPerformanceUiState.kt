/*
 * Immutable state of the referral performance screen. It holds the referral data, the chosen
 * month's commission stats, the display flags and a message.
 */
package app.referrals

import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.local.entities.ReferralData

data class ReferralPerformanceUiState(
    val data: List<ReferralData>,
    val selectedMonth: MonthlyCommissionStats?,
    val monthSelectorDropdown: Boolean,
    val isLoading: Boolean,
    val isError: Boolean,
    val message: String
)
