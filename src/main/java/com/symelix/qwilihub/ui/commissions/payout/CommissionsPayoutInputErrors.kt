/*
 * Holds optional string resource ids for errors on the bank, name and account number inputs.
 */
package com.symelix.qwilihub.ui.commissions.payout

import androidx.annotation.StringRes

class CommissionsPayoutInputErrors(
    @StringRes val bankErrorId: Int?,
    @StringRes val nameErrorId: Int?,
    @StringRes val accountNumberErrorId: Int?
)
