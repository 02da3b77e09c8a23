/*
 * Validates one edited input for the bill details view model and stores the result. Kind 0 checks
 * account number text. Any other kind checks the text as a phone number.
 */
package app.billpay.ui

import com.symelix.qwilihub.R
import kotlinx.coroutines.CoroutineScope
import org.bouncycastle.jcajce.provider.asymmetric.dh.SavedInputs
import utils.PhoneNumbers
import validation.InputValidators

class ValidateInputLambda(val input: String, val viewModel: BillDetailsViewModel, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val error = InputValidators.accountNumberError(input)
                val savedState = viewModel.savedState
                val current = viewModel.accountNumberField.value
                // The current wrapper, the new text and the error (null when valid) are passed
                // with the saved-state key that accountNumberField was created from.
                SavedInputs.updateInput(current, input, error, savedState, "ACCOUNT_NUMBER")
            }
            else -> {
                val phoneUtil = PhoneNumbers.phoneNumberUtil
                // An invalid number yields R.string.error_phone; a valid one yields null, which
                // clears an earlier error.
                val error = if (!PhoneNumbers.isValidNumber(input, "27")) R.string.error_phone else null
                val savedState = viewModel.savedState
                val current = viewModel.recipientField.value
                SavedInputs.updateInput(current, input, error, savedState, "RECIPIENT")
            }
        }
    }
}
