/*
 * Provides a suspend block that ActivationViewModel runs, with its behaviour chosen by id. Id 0
 * collects the repository's activations, id 1 sends focus events, and any other id validates the
 * child SIM serial, then either saves the error into SavedStateHandle or clears focus and submits.
 */
package activation.screen

import app.booking.CartCheckoutLambda
import app.checkout.AmountHolder
import app.dispatch2.RemoteConfigContinuation
import app.ui.compose.BooleanSpec
import app.ui.compose.InputWrapper
import app.ui.compose.TextFieldKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class ActivationCoroutine(
    private val viewModel: ActivationViewModel,
    private val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            0 -> {
                // collectLatest cancels the handling of the previous emission when a new one
                // arrives, and it keeps suspending as long as the flow stays active.
                viewModel.repository.observeActivations().collectLatest(
                    RemoteConfigContinuation(viewModel, null, 8)
                )
            }
            1 -> {
                viewModel.events.send(TextFieldKey(viewModel.focusedTextField.name))
                // The 250 ms pause separates the focus-field event from the BooleanSpec(true)
                // event sent next on the same channel.
                delay(250L)
                viewModel.events.send(BooleanSpec(true))
            }
            else -> {
                // Validate the child SIM serial; store the error or submit when valid
                val fieldState = viewModel.childSimSerial.value as InputWrapper
                // Example: input "ABC123" with simSerialNumbersState at its default of 3, and not
                // already among the child serials, is shorter than 10 characters, so this gives
                // error_sim_serial.
                val error = SimSerialValidator.validateSimSerial(
                    input = fieldState.value,
                    simSerialNumbers = viewModel.simSerialNumbersState.value,
                    simSerials = viewModel.childSimSerialNumbersState.value
                )?.let { AmountHolder(it) }
                if (error != null) {
                    viewModel.savedStateHandle["CHILD_SIM_SERIAL"] = fieldState.copy(errorId = error.value)
                } else {
                    viewModel.clearFocus()
                    // The submitted value is the count of existing child serials, not the entered
                    // text.
                    val message = viewModel.childSimSerialNumbersState.value.size
                    viewModel.runCoroutine(CartCheckoutLambda(viewModel, message, null, 3))
                }
            }
        }
    }
}
