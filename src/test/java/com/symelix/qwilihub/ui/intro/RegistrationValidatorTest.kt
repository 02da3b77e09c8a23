/*
 * Checks the pure rules of the registration validator, which turns each input into a string
 * resource id for the error or null when the input passes. Each test calls the validator's
 * functions directly through `with`, so no Android screen is involved.
 */
package com.symelix.qwilihub.ui.intro

import com.symelix.qwilihub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The rules sign-up, the OTP step and PIN creation rest on.
 */
class RegistrationValidatorTest {

    /**
     * "12345" has five digits and fails the length rule. The confirmation "12a456" gets the format
     * error, not the mismatch error, even though it also differs from the first PIN. So a badly
     * formed confirmation is reported before any comparison.
     */
    @Test fun aNewPinMustBeSixDigitsAndConfirmedTheSame() = with(RegistrationValidator) {
        assertEquals(R.string.error_otp, getValidPinErrorIdOrNull("12345"))
        assertEquals(R.string.error_different_pins, getValidConfirmedPinErrorIdOrNull("123456", "654321"))
        assertEquals(R.string.error_otp, getValidConfirmedPinErrorIdOrNull("123456", "12a456"))
        assertNull(getValidConfirmedPinErrorIdOrNull("123456", "123456"))
    }

    @Test fun anOtpNeedsAllSixDigits() = with(RegistrationValidator) {
        // "12345 " is six characters long but ends in a space. It is refused, so only six digits
        // pass and a length check alone is not enough.
        assertEquals(R.string.error_otp, getOTPErrorIdOrNull("12345 "))
        assertNull(getOTPErrorIdOrNull("123456"))
    }

    /**
     * Only `true` accepts the terms, so both null and false are refused. For the referral answer,
     * false is a real answer and only null counts as missing. A name of nothing but spaces is
     * refused as blank.
     */
    @Test fun signUpNeedsTheTermsAndAReferralAnswer() = with(RegistrationValidator) {
        assertEquals(R.string.error_terms_conditions, getTermsAndConditionErrorIdOrNull(null))
        assertEquals(R.string.error_terms_conditions, getTermsAndConditionErrorIdOrNull(false))
        assertEquals(R.string.select_referral_option, getReferredErrorIdOrNull(null))
        assertNull(getReferredErrorIdOrNull(false))
        assertEquals(R.string.error_name, getNameErrorIdOrNull("  "))
    }

    @Test fun aPhoneAndAnIdNumberMustBeValid() = with(RegistrationValidator) {
        // "08212" is too short to be a number, even with the "27" country code given. The
        // ten-digit local number "0821234567" passes with an empty country code.
        assertEquals(R.string.error_phone, getPhoneErrorIdOrNull("08212", "27"))
        assertNull(getPhoneErrorIdOrNull("0821234567", ""))
        // With the flag true, the two numbers differ only in their last digit, and one fails while
        // the other passes. So the ID rule depends on that final digit.
        assertEquals(R.string.id_error, getIdNumberErrorIdOrNull("8001015009086", true))
        assertNull(getIdNumberErrorIdOrNull("8001015009087", true))
        // With the flag false, a value starting with a letter passes, so the flag turns the
        // numeric ID rule off.
        assertNull(getIdNumberErrorIdOrNull("A1234567", false))
    }
}
