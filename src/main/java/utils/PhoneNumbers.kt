/*
 * Wraps libphonenumber to parse, validate and format phone numbers, with code taken as a numeric
 * calling code that picks the default region for numbers without a leading plus. Both format
 * methods and isValidNumber go through parseNumber, which logs parse failures to Crashlytics and
 * returns null, so they give an empty string or false instead of throwing.
 */
package utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

object PhoneNumbers {
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    fun formatInternational(number : String, code : String): String {
        val parsedPhoneNumber = parseNumber(number, code)?:return ""
        // E164 output is a plus sign, the calling code and the digits, with no spaces or
        // separators.
        return phoneNumberUtil.format(parsedPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
    }

    fun formatNational(number : String, code : String): String {
        val parsedPhoneNumber = parseNumber(number, code)?:return ""
        return phoneNumberUtil.format(parsedPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    }

    fun nationalSignificantNumber(number : String, intl : Boolean) = try {

        // With intl true, the number must already start with a plus, since no default region is
        // given. Otherwise a plus is added so the leading digits are read as a country code. A
        // failed parse returns the input unchanged.
        val phoneNumber = phoneNumberUtil.parse(if (intl) number else "+$number", null)
        phoneNumberUtil.getNationalSignificantNumber(phoneNumber)
    }catch (e :NumberParseException){
        number
    }

    fun isValidNumber(number: String, code : String): Boolean {
        val defaultNumber = parseNumber(number, code)?: return false
        val regionCode = phoneNumberUtil.getRegionCodeForNumber(defaultNumber)
        // Validity is checked against the region the number itself resolves to, not the region
        // from code, so a well-formed number from another country still passes.
        return phoneNumberUtil.isValidNumberForRegion(defaultNumber, regionCode)
    }

    private fun parseNumber(number : String, code: String) = try {

        // Parse the phone number string into a PhoneNumber object, defaulting to calling code 27
        phoneNumberUtil.parse(number, phoneNumberUtil.getRegionCodeForCountryCode(code.toIntOrNull() ?: 27))

    } catch (e: NumberParseException) {
        val message = "Phone Parse Error: $e"
        FirebaseCrashlytics.getInstance().log(message)
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
