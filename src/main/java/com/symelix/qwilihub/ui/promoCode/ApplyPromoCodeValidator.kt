/*
 * Returns the required-code error when the input holds only spaces or control characters, such as
 * " \t", and null otherwise.
 */
package com.symelix.qwilihub.ui.promoCode

import com.symelix.qwilihub.R

object ApplyPromoCodeValidator {
    fun getPromoErrorIdOrNull(input: String): Int? =
        if (input.trim { it <= ' ' }.isEmpty()) R.string.error_required_promo_code else null
}
