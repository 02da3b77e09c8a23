/*
 * Runs one of three Dstv payment jobs, picked by `index`. Index 0 keeps collecting the config
 * flow. Index 1 sends a focus request and then a `ViewModelTextField(true)` event through the view
 * model's event channel. Any other index validates the recipient and account fields. If either
 * field fails, it writes the errors into saved state. If both pass, it clears focus and starts pin
 * setup.
 */
package dstv

import app.coroutines3.PinSetupEvent
import app.dispatch2.ConfigUpdateHandler
import utils.PhoneNumbers
import app.ui.state.FocusFieldEvent
import app.ui.state.ViewModelTextField
import app.util.parseAccount
import app.airtime.FieldErrors
import com.symelix.qwilihub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class DstvPaymentLambda(
    val viewModel: DstvPaymentViewModel,
    val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                // `collectLatest` cancels the handler still running for an older config when a new
                // one arrives, and this branch stays suspended for as long as the flow keeps
                // emitting.
                viewModel.configRepository.configFlow()
                    .collectLatest(ConfigUpdateHandler(viewModel, null, 3))
            }
            1 -> {
                viewModel.eventChannel.send(FocusFieldEvent(viewModel.focusedTextField.name))
                // Both events go through the same channel in this order, 250 ms apart.
                delay(250L)
                viewModel.eventChannel.send(ViewModelTextField(true))
            }
            else -> {
                val recipient = viewModel.recipientState.value.value
                // Uses the same phone rule as `ValidateInputLambda`, so the submit-time check
                // agrees with the field-level check.
                val recipientError = if (!PhoneNumbers.isValidNumber(recipient, "27")) R.string.error_phone else null
                val accountError = parseAccount(viewModel.accountState.value.value)
                // This is null only when both checks pass. A valid recipient with a bad account
                // gives `FieldErrors(null, accountError)`.
                val errors = if (recipientError == null && accountError == null) {
                    null
                } else {
                    FieldErrors(recipientError, accountError)
                }
                if (errors != null) {
                    // Show the validation errors on both fields
                    val handle = viewModel.savedStateHandle
                    // These are the saved-state keys that `recipientState` and `accountState`
                    // read, so a field that passed is stored with `errorId` null.
                    handle["RECIPIENT"] = viewModel.recipientState.value.copy(errorId = errors.recipientError)
                    handle["ID_OR_ACCOUNT_NUMBER"] = viewModel.accountState.value.copy(errorId = errors.accountError)
                    // Returning here leaves focus as it is and never starts pin setup.
                    return
                }

                viewModel.clearFocus()
                viewModel.runCoroutine(PinSetupEvent(viewModel, null, 15))
            }
        }
    }

}
