/*
 * Checks the utility sale form fields one at a time, returning a string resource id for the error,
 * or null when the field passes.
 */
package com.symelix.qwilihub.ui.sell.utility

import androidx.annotation.StringRes
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.util.PhoneUtil

object UtilityValidator {
    @StringRes
    fun getAmountErrorIdOrNull(input: String): Int? {
        return if (input.removeSpaces().isEmpty()) {
            R.string.error_required_amount
        } else null
    }

    @StringRes
    fun getMeterNumberErrorIdOrNull(input: String): Int? {
        // Trimming every character at or below a space also strips tabs and newlines, so a meter
        // number of only whitespace counts as empty.
        return if (input.trim { it <= ' ' }.isEmpty()) {
            R.string.error_required_meter_number
        } else {
            null
        }
    }

    @StringRes
    fun getPhoneErrorIdOrNull(input: String): Int? {
        return if (!PhoneUtil.isValidNumber(input)) {
            R.string.error_phone
        } else null
    }
}
