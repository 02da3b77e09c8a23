/*
 * Parses phone numbers with libphonenumber and renders them as international, E.164, national or
 * digit-only strings, and checks their validity. Every public formatter goes through parseNumber,
 * which resolves the region from a numeric calling code. A parse failure is reported to
 * Crashlytics and then becomes an empty string, or false from isValidNumber.
 * getNumberWithoutCountryCode parses on its own and is not reported.
 */
package com.symelix.qwilihub.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.symelix.qwilihub.analytics.firebaseEvents.CrashlyticsManagement
import com.symelix.qwilihub.common.ext.removeSpaces

object PhoneUtil {
    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    private fun parseNumber(number: String, code: String): Phonenumber.PhoneNumber?{
        return try {
            // A code that is not an integer, such as "" or "+27", falls back to 27.
            val countryCode = code.toIntOrNull()?: 27
            phoneNumberUtil.parse(number, phoneNumberUtil.getRegionCodeForCountryCode(countryCode))
        } catch (parseException: NumberParseException){
            CrashlyticsManagement().crashlyticsEvent(parseException, "Phone Parse Error")
            null
        }
    }

    fun formatInternational(number: String, code: String): String {
        // On a parse failure this returns "" rather than throwing.
        val parse = parseNumber(number, code)?: return  ""
        return phoneNumberUtil.format(parse, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    }

    fun formatInternationalCompact(number: String, code: String = "27"): String {
        val parse = parseNumber(number, code)?: return  ""
        // E.164 output has a leading "+" and no spaces or national trunk prefix.
        return phoneNumberUtil.format(parse, PhoneNumberUtil.PhoneNumberFormat.E164)
    }

    fun formatNational(number: String, code: String = "27"): String {
        val parse = parseNumber(number, code)?: return  ""
        return phoneNumberUtil.format(parse, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    }

    fun formatNationalCompact(number: String, code: String = "27"): String {
        return formatNational(number, code)?.replace(" ", "") ?: ""
    }

    fun formatWhatsAppNumber(number: String, code: String = "27"): String {
        // Dropping the "+" from the E.164 form leaves only digits, so an unparseable input gives
        // "".
        val parsed = formatInternationalCompact(number, code).replace("+", "")
        return parsed.removeSpaces()
    }

    fun getNumberWithoutCountryCode(number: String, withPlusSign: Boolean = true): String {
        var user = number
        try {
            // With a null region the parser only accepts numbers that start with "+", so one is
            // added when the caller says it is missing.
            val phoneNumber = phoneNumberUtil.parse(if (withPlusSign) number else "+$number", null)
             user = phoneNumberUtil.getNationalSignificantNumber(phoneNumber)
        } catch (_: NumberParseException) {}
        return user
    }

    fun isValidNumber(number: String, code: String = "27"): Boolean {
        val parse = parseNumber(number, code) ?: return false
        return phoneNumberUtil.isValidNumber(parse)
    }
}
