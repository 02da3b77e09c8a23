package com.symelix.qwilihub.ui.commissions.payout

import com.symelix.qwilihub.R

object CommissionsPayoutValidator {

    /**
     * Each check returns a string resource id for the error, or null when valid. Trimming drops
     * every character at or below a space, so control-only input counts as empty.
     */
    fun getAccountNumberErrorIdOrNull(input: String): Int? {
        if (input.trim { it <= ' ' }.isEmpty()) {
            return R.string.error_required_account_number // Field is required
        }

        return null // Valid, no error
    }

    fun getNameErrorIdOrNull(input: String): Int? {
        if (input.trim { it <= ' ' }.isEmpty()) {
            return R.string.error_required_account_holder // Field is required
        }

        return null // Valid, no error
    }

    fun getBankErrorIdOrNull(input: String): Int? {
        if (input.trim { it <= ' ' }.isEmpty()) {
            return R.string.error_required_bank_name // Field is required
        }

        return null // Valid, no error
    }

}
