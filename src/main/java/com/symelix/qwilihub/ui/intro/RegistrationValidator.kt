/*
 * Checks each registration input separately and returns a string resource id describing its error,
 * or null when the input passes. Blank checks trim every character at or below a space, so tabs
 * and newlines alone count as empty. ID and PIN rules come from ValidationUtil, and phone number
 * rules from PhoneUtil.
 */
package com.symelix.qwilihub.ui.intro

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.ifNullOrEmpty
import com.symelix.qwilihub.util.PhoneUtil
import com.symelix.qwilihub.util.ValidationUtil

object RegistrationValidator {

    fun getIdNumberErrorIdOrNull(input: String, isSaId: Boolean): Int? =
            if (ValidationUtil().isIDValid(input, isSaId)) null else R.string.id_error


    fun getNameErrorIdOrNull(input: String): Int? =
            if (input.trim { it <= ' ' }.isEmpty()) R.string.error_name else null

    fun getPhoneCodeErrorIdOrNull(input: String): Int? =
            if (input.trim { it <= ' ' }.isEmpty()) R.string.error_phone_code else null

    fun getPhoneErrorIdOrNull(input: String, code: String): Int? {
        // Falls back to the South African dialling code when none is given
        val phoneCode = code.ifNullOrEmpty { "27" }
        return if (PhoneUtil.isValidNumber(input, phoneCode)) null else R.string.error_phone
    }

    /**
     * Null and false both fail, so the box must be explicitly ticked.
     */
    fun getTermsAndConditionErrorIdOrNull(selected: Boolean?): Int? =
            if (selected != null && selected != false) null else R.string.error_terms_conditions

    /**
     * Only an unanswered choice fails, so either true or false passes.
     */
    fun getReferredErrorIdOrNull(selected: Boolean?): Int? =
            if (selected == null) R.string.select_referral_option else null

    fun getReferralCodeErrorIdOrNull(input: String): Int? =
            if (input.trim { it <= ' ' }.isEmpty()) R.string.error_referral_code else null

    fun getSurnameErrorIdOrNull(input: String): Int? =
            if (input.trim { it <= ' ' }.isEmpty()) R.string.error_surname else null

    /**
     * Needs six or more characters after trimming, so " 12345 " fails; which characters they are
     * is not checked.
     */
    fun getOTPErrorIdOrNull(input: String): Int? =
            if (input.trim { it <= ' ' }.isEmpty() || input.trim { it <= ' ' }.length < 6) R.string.error_otp else null

    fun getResetCodeErrorIdOrNull(input: String): Int? =
            if (input.trim { it <= ' ' }.isEmpty()) R.string.error_required_reset_code else null

    fun getValidPinErrorIdOrNull(input: String): Int? =
            if (ValidationUtil().isValidPin(input)) null else R.string.error_otp

    /**
     * The confirmation's format is checked first, so a malformed confirmation reports error_otp
     * even when the two PINs also differ; the first PIN itself is not validated here.
     */
    fun getValidConfirmedPinErrorIdOrNull(enteredPin: String, confirmedPin: String): Int? =
            when {
                !ValidationUtil().isValidPin(confirmedPin) -> R.string.error_otp
                enteredPin.trim { it <= ' ' } != confirmedPin.trim { it <= ' ' } -> R.string.error_different_pins
                else -> null
            }

}
