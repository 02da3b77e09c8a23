/*
 * Checks an amount field and returns a string resource id when it is invalid, or null when it is
 * valid.
 */
package com.symelix.qwilihub.ui.admin

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.removeSpaces

object AgentDetailsValidator {
    fun getAmountErrorIdOrNull(input: String): Int? {
        // For example "1 000" parses to 1000.0, while "abc" or an empty input gives null; zero and
        // negative amounts still pass.
        val amount = input.removeSpaces().toDoubleOrNull()

        return when {
            amount == null -> R.string.error_required_amount
            else -> null
        }
    }
}
