/*
 * Holds the referral list as one immutable value, so equality compares the whole list.
 */
package app.referrals

import com.symelix.qwilihub.data.local.entities.ReferralData

data class ReferralListUiState(
    val referrals: List<ReferralData>
)
