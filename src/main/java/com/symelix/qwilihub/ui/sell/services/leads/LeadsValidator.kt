/*
 * Maps each lead form input to a string resource error id, or null when the input is acceptable.
 * Text fields fail only when blank after trimming, while the phone check defers entirely to
 * PhoneUtil.
 */
package com.symelix.qwilihub.ui.sell.services.leads

import com.symelix.qwilihub.R
import com.symelix.qwilihub.util.PhoneUtil

object LeadsValidator {

    fun getNameErrorIdOrNull(input: String): Int? {
        // Trimming every char up to ' ' also strips tabs, newlines and other control characters,
        // so "\t \n" counts as empty.
        return if (input.trim { it <= ' ' }.isEmpty()) {
            R.string.error_required_first_name
        } else null
    }

    fun getSurnameErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) {
            R.string.error_required_surname
        } else null
    }

    fun getPreferredLanguageErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) {
            R.string.select_your_language
        } else null
    }

    fun getPhoneErrorIdOrNull(input: String): Int? {
        // There is no separate blank check: any input PhoneUtil rejects, including an empty one,
        // yields error_phone.
        return if (!PhoneUtil.isValidNumber(input)) {
            R.string.error_phone
        } else null
    }

    fun getTitleErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) {
            R.string.error_required_title
        } else null
    }
}
