/*
 * Maps each card deposit input to an error string resource id, or to null when the input is valid.
 * The card number and CVV checks read a Paystack Card, and the others read raw strings.
 */
package com.symelix.qwilihub.ui.deposit.card

import androidx.annotation.StringRes
import co.paystack.android.model.Card
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.removeSpaces

object CardDepositValidator {
    @StringRes fun getAmountErrorIdOrNull(input: String, isPayment: Boolean): Int? {
        // Non-payments always pass. A payment needs an integer after removeSpaces, so "15.00"
        // fails.
        val validFormat: Boolean = !isPayment || input.removeSpaces().toIntOrNull() != null
        return if (validFormat) null else {
            R.string.error_required_amount
        }
    }

    @StringRes fun getCardNumberErrorIdOrNull(input: Card): Int? {
        // Emptiness is checked before validNumber, so a blank number reports required rather than
        // invalid.
        val text = input.number.trim { it <= ' ' }
        return when {
           text.isEmpty() -> R.string.error_required_card_number
           !input.validNumber() -> R.string.error_invalid_card_number
           else -> null
        }
    }

    @StringRes fun getExpiryMonthErrorIdOrNull(input: String): Int? {
        // Only parsing is checked. " 07 " trims to 7 and passes, while "" reports required.
        val monthNum = input.trim { it <= ' ' }.toIntOrNull()
        return when {
            monthNum == null -> R.string.error_required_expiry_month
            else -> null
        }
    }

    @StringRes fun getExpiryYearErrorIdOrNull(input: String): Int? {
        val yearNum = input.trim { it <= ' ' }.toIntOrNull()
        return when {
            yearNum == null -> R.string.error_required_expiry_year
            else -> null
        }
    }

    /**
     * An empty CVC reports required. Otherwise validCVC decides whether it is invalid.
     */
    @StringRes fun getCardCvvErrorIdOrNull(input: Card): Int? {
        val text = input.cvc.trim { it <= ' ' }
        return when {
            text.isEmpty() -> R.string.error_required_cvv
            !input.validCVC() -> R.string.error_invalid_cvv
            else -> null
        }
    }
}
