/*
 * Carries the single ReferralData that the referral performance screen receives as its arguments.
 */
package app.referrals

import com.symelix.qwilihub.data.local.entities.ReferralData

data class ReferralPerformanceScreenArgs(
    val referral: ReferralData
)
