/*
 * Turns each delivery input into an error string resource id, or null when it passes; the street
 * and suburb checks are skipped when useMap is true.
 */
package com.symelix.qwilihub.ui.sell.delivery

import androidx.annotation.StringRes
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.util.PhoneUtil

object DeliveryDetailsValidator {
    @StringRes
    fun getContactNumberErrorIdOrNull(input: String): Int? {
        return when {
            // This check runs first, so input of only spaces gets the required error rather than
            // the phone-format error.
            input.removeSpaces().isEmpty() -> R.string.error_required_contact_number
            !PhoneUtil.isValidNumber(input) -> R.string.error_phone
            else -> null
        }
    }

    @StringRes
    fun getStreetNumberNameErrorIdOrNull(input: String, useMap: Boolean): Int? {
        return when {
            useMap -> null
            // Trim makes whitespace-only text, e.g. "  ", count as empty.
            input.trim().isEmpty() -> R.string.error_required_address
            else -> null
        }
    }

    @StringRes
    fun getSuburbNameErrorIdOrNull(input: String, useMap: Boolean): Int? {
        return when {
            useMap -> null
            input.trim().isEmpty() -> R.string.error_required_suburb_name
            else -> null
        }
    }
}
