/*
 * Validates collection point form fields, returning a string resource id for blank input and null
 * otherwise.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

import com.symelix.qwilihub.R

object CollectionPointValidator {
    fun getStreetNumberNameErrorIdOrNull(input: String): Int? {
        // Trimming drops every character up to and including the space, so tab- or newline-only
        // input such as "\t\n" counts as empty.
        return if (input.trim { it <= ' ' }.isEmpty()) R.string.error_required_address else null
    }

    fun getSuburbNameErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) R.string.error_required_suburb_name else null
    }
}
