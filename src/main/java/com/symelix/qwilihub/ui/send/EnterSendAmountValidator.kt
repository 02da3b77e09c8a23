/*
 * Validates a typed send amount against the wallet balance, returning a string resource id for the
 * first failed check or null when it passes.
 */
package com.symelix.qwilihub.ui.send

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.common.ext.toAmountInCents

object EnterSendAmountValidator {

    fun getAmountErrorIdOrNull(input: String, balance: Long): Int? {
        val amountInput = input.removeSpaces()
        val amountInCents = amountInput.toAmountInCents()

        // A null parse is reported first; an amount equal to the balance passes, and only a larger
        // one is rejected.
        return when {
            amountInCents == null -> R.string.error_required_amount
            amountInCents > balance -> R.string.error_amount_exceeds_wallet_balance
            else -> null
        }
    }
}
