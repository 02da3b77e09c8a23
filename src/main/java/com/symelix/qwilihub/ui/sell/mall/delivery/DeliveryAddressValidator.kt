package com.symelix.qwilihub.ui.sell.mall.delivery

import androidx.annotation.StringRes
import com.symelix.qwilihub.R

/** Simple object validator of the delivery address input fields. */
object DeliveryAddressValidator {
    /**
     * Validates the [input] parameter and returns any possible error ID
     * that reflects errors found during validation.
     *
     * A `null` return value indicates no error found.
     *
     * @param input is the address of the delivery address.
     * @return the optional error message identifier to be used to display error.
     */
    @StringRes
    fun getAddressErrorIdOrNull(input: String): Int? = when {
        // Trimming every char up to ' ' also strips control characters, so input made only of
        // whitespace counts as missing.
        input.trim { it <= ' ' }.isEmpty() -> R.string.error_required_address

        else -> null
    }


    /**
     * Validates the [input] parameter and returns any possible error ID
     * that reflects the error found during validation.
     *
     * A `null` return value indicates no error found.
     *
     * @param input is the delivery address's location description.
     * @return the optional error message identifier to be used to display error.
     */
    @StringRes
    fun getLocationDescriptionErrorIdOrNull(input: String): Int? = when {
        // Blank input returns the same required-address message used for the address field.
        input.trim { it <= ' ' }.isEmpty() -> R.string.error_required_address

        else -> null
    }
}
