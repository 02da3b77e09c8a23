package com.symelix.qwilihub.ui.sell.bus

import com.symelix.qwilihub.R

/**
 * Each check returns a string resource id, or null when the trimmed input is non-empty.
 */
object SearchBusValidator {

    // Input counts as empty once control characters and spaces are trimmed from both ends.
    fun getOriginErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) R.string.bus_select_origin_error else null
    }

    /**
     * Same trimming rule as the origin check.
     */
    fun getDestinationErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) R.string.bus_select_destination_error else null
    }

    fun getStartDateErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) R.string.bus_select_departure_date_error else null
    }

}
