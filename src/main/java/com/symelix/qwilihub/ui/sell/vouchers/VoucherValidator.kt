/*
 * Checks the voucher form fields, returning a string resource id for the error or null when the
 * field is valid. The amount is required, and its message speaks of a voucher count; PhoneUtil
 * decides whether a phone number is valid.
 */
package com.symelix.qwilihub.ui.sell.vouchers

import androidx.annotation.StringRes
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.util.PhoneUtil

object VoucherValidator {

    @StringRes
    fun getAmountErrorIdOrNull(input: String): Int? {
        return if (input.removeSpaces().isEmpty()) {
            R.string.error_required_voucher_count
        } else {
            null
        }
    }

    @StringRes
    fun getPhoneErrorIdOrNull(input: String): Int? {
        return if (!PhoneUtil.isValidNumber(input)) {
            R.string.error_phone
        } else {
            null
        }
    }
}
