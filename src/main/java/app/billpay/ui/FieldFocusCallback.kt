/*
 * Adapts single-argument field callbacks from many screens to one two-argument callback. Kind
 * picks a fixed field constant from a screen's enum, and the focus flag is read from the
 * ResultWrapper argument. Kind 3 alone reports an animation frame's current value and converted
 * velocity instead.
 */
package app.billpay.ui

import agent.ui.AgentField
import app.address.FocusedField
import app.airtime2.AirtimeField
import app.auth2.ContactField
import app.auth2.OtpField
import app.auth2.PersonalField
import app.booking.CustomerField
import app.bundles.ui.BundleField
import app.payout.BankField
import app.ui2.AnimationFrame
import app.ui2.NavDestination
import dstv.DstvAmountField
import dstv.DstvField
import focus.ResultWrapper

// Shared callback: `kind` selects which field is reported together with its focus flag.
class FieldFocusCallback(val kind: Int, val callback: (Any?, Any?) -> Unit) : (Any?) -> Unit {

    /**
     * Each branch casts arg without checking, so a mismatched argument type throws
     * ClassCastException. Kinds 0 to 28 have their own field, and any other kind, negative ones
     * included, reports BankField.NAME.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val result = arg as ResultWrapper
                // Kinds 0 and 1 report this screen's FocusedTextField values, the same type the
                // view model stores as focusedField.
                callback(FocusedTextField.RECIPIENT, result.isFocused())
            }
            1 -> {
                val result = arg as ResultWrapper
                callback(FocusedTextField.ACCOUNT_NUMBER, result.isFocused())
            }
            2 -> {
                val result = arg as ResultWrapper
                // Kind 2 reports AmountField.AMOUNT.
                callback(AmountField.AMOUNT, result.isFocused())
            }
            3 -> {
                val state = arg as AnimationFrame
                // NavDestination.converter.fromVector turns the frame's velocity into the second
                // callback argument, so the receiver gets value and velocity, not a field and a
                // flag.
                callback(state.valueState.value, NavDestination.converter.fromVector(state.velocity))
            }
            4 -> {
                val result = arg as ResultWrapper
                // Kinds 4 to 11 cover eight CustomerField values, from the customer number through
                // to the email.
                callback(CustomerField.CUSTOMER_NUMBER, result.isFocused())
            }
            5 -> {
                val result = arg as ResultWrapper
                callback(CustomerField.WHATSAPP_NUMBER, result.isFocused())
            }
            6 -> {
                val result = arg as ResultWrapper
                callback(CustomerField.ID_NUMBER, result.isFocused())
            }
            7 -> {
                val result = arg as ResultWrapper
                callback(CustomerField.EMERGENCY_NUMBER, result.isFocused())
            }
            8 -> {
                val result = arg as ResultWrapper
                callback(CustomerField.EMERGENCY_NAME, result.isFocused())
            }
            9 -> {
                val result = arg as ResultWrapper
                callback(CustomerField.FIRST_NAME, result.isFocused())
            }
            10 -> {
                val result = arg as ResultWrapper
                callback(CustomerField.SURNAME, result.isFocused())
            }
            11 -> {
                val result = arg as ResultWrapper
                callback(CustomerField.CUSTOMER_EMAIL, result.isFocused())
            }
            12 -> {
                val result = arg as ResultWrapper
                // Kind 12 reports the bundle recipient field.
                callback(BundleField.RECIPIENT, result.isFocused())
            }
            13 -> {
                val result = arg as ResultWrapper
                // Kinds 13 to 16 report FocusedField values for contact number, street, suburb and
                // address.
                callback(FocusedField.CONTACT_NUMBER, result.isFocused())
            }
            14 -> {
                val result = arg as ResultWrapper
                callback(FocusedField.STREET_NUMBER_NAME, result.isFocused())
            }
            15 -> {
                val result = arg as ResultWrapper
                callback(FocusedField.SUBURB_NAME, result.isFocused())
            }
            16 -> {
                val result = arg as ResultWrapper
                callback(FocusedField.ADDRESS, result.isFocused())
            }
            17 -> {
                val result = arg as ResultWrapper
                // Kinds 17 to 19 report the two DstvField values and DstvAmountField.AMOUNT.
                callback(DstvField.RECIPIENT, result.isFocused())
            }
            18 -> {
                val result = arg as ResultWrapper
                callback(DstvField.ID_OR_ACCOUNT_NUMBER, result.isFocused())
            }
            19 -> {
                val result = arg as ResultWrapper
                callback(DstvAmountField.AMOUNT, result.isFocused())
            }
            20 -> {
                val result = arg as ResultWrapper
                // Kinds 20 to 22 report the agent amount and the airtime recipient and amount.
                callback(AgentField.AMOUNT, result.isFocused())
            }
            21 -> {
                val result = arg as ResultWrapper
                callback(AirtimeField.RECIPIENT, result.isFocused())
            }
            22 -> {
                val result = arg as ResultWrapper
                callback(AirtimeField.AMOUNT, result.isFocused())
            }
            23 -> {
                val result = arg as ResultWrapper
                // Kinds 23 to 26 report PersonalField values, and kinds 27 and 28 report the
                // contact phone and the OTP field.
                callback(PersonalField.NAME, result.isFocused())
            }
            24 -> {
                val result = arg as ResultWrapper
                callback(PersonalField.SURNAME, result.isFocused())
            }
            25 -> {
                val result = arg as ResultWrapper
                callback(PersonalField.ID_NUMBER, result.isFocused())
            }
            26 -> {
                val result = arg as ResultWrapper
                callback(PersonalField.PHONE, result.isFocused())
            }
            27 -> {
                val result = arg as ResultWrapper
                callback(ContactField.PHONE, result.isFocused())
            }
            28 -> {
                val result = arg as ResultWrapper
                callback(OtpField.OTP, result.isFocused())
            }
            else -> {
                val result = arg as ResultWrapper
                callback(BankField.NAME, result.isFocused())
            }
        }
    }
}
