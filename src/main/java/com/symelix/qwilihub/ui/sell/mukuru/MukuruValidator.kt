/*
 * Checks the amount, order number and phone inputs, each returning a string resource id for its
 * error, or null when the input passes.
 */
package com.symelix.qwilihub.ui.sell.mukuru

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.util.PhoneUtil

object MukuruValidator {
    fun getAmountErrorIdOrNull(input: String): Int? {
        // Only emptiness is checked, so any text with a non-space character passes.
        val value = input.removeSpaces()
        return if (value.isEmpty()) {
            R.string.error_required_amount
        } else null
    }

    fun getOrderNumberErrorIdOrNull(input: String): Int? {
        // Input of only whitespace counts as empty.
        val value = input.trim()
        return if (value.isEmpty()) {
            R.string.error_required_order_number
        } else null
    }

    fun getPhoneErrorIdOrNull(input: String): Int? {
        return if (!PhoneUtil.isValidNumber(input)) {
            R.string.error_phone
        } else null
    }
}
