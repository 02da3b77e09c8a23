/*
 * Runs one of three payment-screen actions chosen by mode. Mode 0 re-announces the remembered
 * focused field on the view model's event channel, then sends BooleanSpec(true). Mode 1 sends an
 * unauthenticated user to authentication, and otherwise starts a PaymentPurchaseCoroutine. Any
 * other mode validates the recipient and order number. If either fails, it writes the errors back
 * to the SavedStateHandle and stops; if both pass, it clears focus and starts a
 * PaymentRequestCoroutine for the service price.
 */
package app.payment

import app.checkout.PaymentRequestCoroutine
import app.airtime.FieldErrors
import utils.PhoneNumbers
import app.payments.PaymentPurchaseCoroutine
import app.ui.compose.BooleanSpec
import app.ui.compose.TextFieldKey
import app.validation.PaymentInstructions
import com.symelix.qwilihub.R
import kotlinx.coroutines.delay

class PaymentActionCoroutine(private val viewModel: PaymentViewModel, private val mode: Int) {
    suspend fun run() {
        when (mode) {
            0 -> {
                val channel = viewModel.eventChannel
                channel.send(TextFieldKey(viewModel.focusedField.name))
                delay(250L)
                channel.send(BooleanSpec(true))
                // Returning here skips the payment request at the end, which only the validating
                // branch reaches.
                return
            }
            1 -> {
                val isAuth = viewModel.appContext.isAuthenticated()
                if (!isAuth) {
                    viewModel.navigateToAuthentication()
                } else {
                    viewModel.runCoroutine(PaymentPurchaseCoroutine(viewModel, null, 4))
                }
                return
            }
            else -> {
                val rawPhone = viewModel.recipientField.value.value
                val rawOrder = viewModel.orderNumberField.value.value
                val phoneOk = PhoneNumbers.isValidNumber(rawPhone, "27")
                val phoneError = if (phoneOk) null else R.string.error_phone
                val orderError = PaymentInstructions.validateOrderNumber(rawOrder)
                // Both fields are rewritten when either one fails, so a field that now passes gets
                // a null error and loses its old one.
                if (phoneError != null || orderError != null) {
                    val errors = FieldErrors(phoneError, orderError)
                    val handle = viewModel.handle
                    handle["RECIPIENT"] = viewModel.recipientField.value.copy(error = errors.recipientError)
                    handle["ORDER_NUMBER"] = viewModel.orderNumberField.value.copy(error = errors.orderNumberError)
                    return
                }
                viewModel.clearFocus()
            }
        }
        val amount = viewModel.serviceState.value.price
        viewModel.runCoroutine(PaymentRequestCoroutine(viewModel, amount, null, 8))
    }
}
