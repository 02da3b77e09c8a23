/*
 * Turns each passenger form field into a string resource id for its error message, or null when
 * the field passes. Required text fields fail only when they are blank after trimming. ID, email
 * and phone fields are checked by ValidationUtil and PhoneUtil. The object keeps no state, so the
 * checks can run in any order.
 */
package com.symelix.qwilihub.ui.sell.bus

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.ifNullOrEmpty
import com.symelix.qwilihub.util.PhoneUtil
import com.symelix.qwilihub.util.ValidationUtil

object PassengerInfoValidator {

    /**
     * Trimming every character at or below a space removes spaces, tabs and line breaks. So "  "
     * gives the error while " Ann " passes. The next five checks use the same rule.
     */
    fun getNameErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) R.string.error_required_first_name else null
    }

    fun getSurnameErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) R.string.error_required_surname else null
    }

    fun getDateOfBirtErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) R.string.error_required_date_of_birth else null
    }

    fun getGenderErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) R.string.error_required_gender else null
    }

    fun getNationalityErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) R.string.natinality_error else null
    }

    fun getIdTypeErrorIdOrNull(input: String): Int? {
        return if (input.trim { it <= ' ' }.isEmpty()) R.string.id_type_error else null
    }

    /**
     * A new ValidationUtil is built on each call, and isSaId is passed to it unchanged.
     */
    fun getIdNumberErrorIdOrNull(input: String, isSaId: Boolean): Int? {
        return if (!ValidationUtil().isIDValid(input, isSaId)) R.string.id_error else null
    }

    fun getEmailErrorIdOrNull(input: String): Int? {
        return if (!ValidationUtil().isValidEmail(input)) R.string.error_email else null
    }

    fun getPhoneErrorIdOrNull(input: String): Int? {
        return if (!PhoneUtil.isValidNumber(input)) R.string.error_required_phone else null
    }

    fun getEmergencyNumberErrorIdOrNull(input: String): Int? {
        return if (!PhoneUtil.isValidNumber(input)) R.string.emergency_contact_error else null
    }

    /**
     * Unlike the two phone checks above, this one passes a country code, with
     * getDefaultCountryCode supplied through ifNullOrEmpty.
     */
    fun getWhatsAppNumberErrorIdOrNull(input: String, code: String): Int? {
        return if (
            !PhoneUtil.isValidNumber(
                input,
                code.ifNullOrEmpty { getDefaultCountryCode() }
            )
        ) R.string.error_required_phone else null
    }

    private fun getDefaultCountryCode(): String {
        // South Africa's calling code.
        return "27"
    }
}
