/*
 * Validates one edited field and passes the result, together with the field, the input, the handle
 * and the field's key, to the handle-writing call. Mode 0 checks the order number through
 * PaymentInstructions. Any other mode checks the recipient phone with PhoneNumbers.
 */
package app.payment

import utils.PhoneNumbers
import app.validation.PaymentInstructions
import com.symelix.qwilihub.R

class RecipientValidationCoroutine(private val input: String, private val viewModel: PaymentViewModel, private val mode: Int) {
    suspend fun run() {
        when (mode) {
            0 -> {
                val orderError = PaymentInstructions.validateOrderNumber(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.orderNumberField.value, input, orderError, viewModel.handle, "ORDER_NUMBER"
                )
            }
            else -> {
                // Stays null for a valid number; R.string.error_phone is the only error this
                // branch ever sets.
                var phoneError: Int? = null
                if (!PhoneNumbers.isValidNumber(input, "27")) {
                    phoneError = R.string.error_phone
                }
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.recipientField.value, input, phoneError, viewModel.handle, "RECIPIENT"
                )
            }
        }
    }
}
