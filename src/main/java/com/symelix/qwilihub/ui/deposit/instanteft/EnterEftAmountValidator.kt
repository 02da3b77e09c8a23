/*
 * Checks the EFT amount field: blank input yields the required-amount message id, and any other
 * text passes with null.
 */
package com.symelix.qwilihub.ui.deposit.instanteft

import com.symelix.qwilihub.R

object EnterEftAmountValidator {

    fun getAmountErrorIdOrNull(input: String): Int? {
        // Strips spaces and control characters from both ends
        if (input.trim { it <= ' ' }.isEmpty())
            return R.string.error_required_amount

        return null
    }
}

enum class EnterEftAmountFieldKey { AMOUNT, NONE }

class EnterEftAmountInputErrors(val amountErrorId: Int?)
