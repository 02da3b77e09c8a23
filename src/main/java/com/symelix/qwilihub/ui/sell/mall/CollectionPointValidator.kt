/*
 * Checks collection point form inputs; each function returns a string resource id for the error,
 * or null when the input is acceptable, and none keep state.
 */
package com.symelix.qwilihub.ui.sell.mall

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.util.PhoneUtil

object CollectionPointValidator {

    fun getStreetNumberNameErrorIdOrNull(
        input: String,
    ): Int? {
        // Input made only of spaces or control characters counts as missing
        return if (input.trim { it <= ' ' }.isEmpty()) {
            R.string.error_required_address
        } else {
            null
        }
    }

    fun getSuburbNameErrorIdOrNull(
        input: String,
    ): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) {
            R.string.error_required_suburb_name
        } else {
            null
        }
    }

    fun getContactNumberErrorIdOrNull(
        input: String,
    ): Int? {
        return when {
            // Blank input reports the required-field error before the phone format check runs, so
            // "  " gives error_required_contact_number, not error_phone.
            input.removeSpaces().isEmpty() -> R.string.error_required_contact_number
            !PhoneUtil.isValidNumber(input) -> R.string.error_phone
            else -> null
        }
    }
}
