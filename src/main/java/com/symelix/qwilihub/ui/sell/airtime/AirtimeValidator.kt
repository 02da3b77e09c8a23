/*
 * Turns airtime form input into a string resource id for its error, or null when the input is
 * valid.
 */
package com.symelix.qwilihub.ui.sell.airtime

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.util.PhoneUtil

object AirtimeValidator {

    fun getAmountErrorIdOrNull(input: String): Int? {
        // Only blank amounts are rejected; the amount's value is not range-checked here.
        return if (input.removeSpaces().isEmpty()) R.string.error_required_amount else null
    }

    fun getPhoneErrorIdOrNull(input: String): Int? {
        return if (!PhoneUtil.isValidNumber(input)) R.string.error_phone else null
    }

}
