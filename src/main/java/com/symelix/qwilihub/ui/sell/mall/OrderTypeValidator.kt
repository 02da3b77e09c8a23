/*
 * Maps order form inputs to string resource ids for error messages, returning null when the input
 * passes.
 */
package com.symelix.qwilihub.ui.sell.mall

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.util.PhoneUtil

object OrderTypeValidator {

    fun getContactNumberErrorIdOrNull(input: String): Int? {
        val value = input.removeSpaces()
        if (value.isNullOrEmpty()) {
            return R.string.error_required_contact_number
        }
        // Spaces are removed only for the emptiness check; the phone check receives the raw input
        // and the fixed "27" argument.
        if (!PhoneUtil.isValidNumber(input, "27")) {
            return R.string.error_phone
        }
        return null
    }

    fun getTimeSlotErrorIdOrNull(input: String): Int? {
        val value = input.trim()
        if (value.isNullOrEmpty()) {
            return R.string.error_required_time_slot
        }
        return null

    }
}
