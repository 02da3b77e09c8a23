/*
 * Turns a ResultWrapper listener into a report of one field plus a flag. The integer kind is fixed
 * at construction and picks one field constant from several field groups. Each call casts the
 * incoming value to ResultChecker, turns it into a Boolean and passes that field and the Boolean
 * to the callback, so one instance always reports the same field.
 */
package app.payout

import activation.screen.ChildField
import app.payments.instanteft.AmountField
import app.cardpayment.CardPaymentField
import app.customerform.ContactField
import app.customerform.RecipientField
import app.orderlookup.OrderLookupField
import app.orderpayment.OrderPaymentField
import app.result.ResultChecker
import app.result.ResultWrapper

/**
 * Kind 0 to 17 selects a named field; any other value, negative ones included, reports
 * OrderLookupField.RECIPIENT.
 */
internal class FieldChangeListener(
    private val kind: Int,
    private val callback: (Any, Boolean) -> Unit,
) : (ResultWrapper) -> Unit {

    // Reports the field picked by kind together with the new boolean state
    override fun invoke(value: ResultWrapper) {
        // For example, kind 9 reports CardPaymentField.AMOUNT. Every branch casts value to
        // ResultChecker, so any other ResultWrapper throws ClassCastException before the callback
        // runs.
        when (kind) {
            0 -> callback(BankDetailsField.ACCOUNT_NUMBER, (value as ResultChecker).toBoolean())
            1 -> callback(ContactField.SIM_SERIAL, (value as ResultChecker).toBoolean())
            2 -> callback(ContactField.FIRST_NAME, (value as ResultChecker).toBoolean())
            3 -> callback(ContactField.LAST_NAME, (value as ResultChecker).toBoolean())
            4 -> callback(ContactField.CUSTOMER_PHONE, (value as ResultChecker).toBoolean())
            5 -> callback(ContactField.CUSTOMER_EMAIL, (value as ResultChecker).toBoolean())
            6 -> callback(RecipientField.RECIPIENT, (value as ResultChecker).toBoolean())
            7 -> callback(ChildField.CHILD_SIM_SERIAL, (value as ResultChecker).toBoolean())
            8 -> callback(CardPaymentField.CARD_CVV, (value as ResultChecker).toBoolean())
            9 -> callback(CardPaymentField.AMOUNT, (value as ResultChecker).toBoolean())
            10 -> callback(CardPaymentField.CARD_NUMBER, (value as ResultChecker).toBoolean())
            11 -> callback(CardPaymentField.EXPIRY_MONTH, (value as ResultChecker).toBoolean())
            12 -> callback(CardPaymentField.EXPIRY_YEAR, (value as ResultChecker).toBoolean())
            13 -> callback(OrderPaymentField.RECIPIENT, (value as ResultChecker).toBoolean())
            14 -> callback(OrderPaymentField.ORDER_NUMBER, (value as ResultChecker).toBoolean())
            15 -> callback(OrderPaymentField.AMOUNT, (value as ResultChecker).toBoolean())
            16 -> callback(AmountField.AMOUNT, (value as ResultChecker).toBoolean())
            17 -> callback(OrderLookupField.ORDER_NUMBER, (value as ResultChecker).toBoolean())
            else -> callback(OrderLookupField.RECIPIENT, (value as ResultChecker).toBoolean())
        }
    }
}
