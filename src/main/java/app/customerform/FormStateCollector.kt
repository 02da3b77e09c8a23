/*
 * Runs one of three coroutine jobs for FormViewModel, chosen by variant. Variant 0 follows the
 * configuration flow, variant 1 sends focus events on the view model's channel, and any other
 * value validates all five fields. After validation it either writes the errors into saved state
 * or clears focus and starts a follow-up task.
 */
package app.customerform

import app.dispatch2.RemoteConfigContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import app.events2.SuspendTaskLambda
import app.ui.compose.BooleanSpec
import app.ui.compose.TextFieldKey

internal class FormStateCollector(
    private val viewModel: FormViewModel,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) {
            // collectLatest cancels the handling of an emission when a newer one arrives, and it
            // returns only when the flow completes.
            viewModel.dataSource.observeConfigurations().collectLatest(RemoteConfigContinuation(viewModel, null, 7))
            return
        }
        if (variant != 1) {
            val vm = viewModel
            val firstName = vm.firstNameField.value.value
            val surname = vm.lastNameField.value.value
            val phone = vm.phoneField.value.value
            val email = vm.emailField.value.value
            val simSerial = vm.simSerialField.value.value
            val firstNameError = validateFirstName(firstName)
            val surnameError = validateSurname(surname)
            val phoneError = validatePhone(phone)
            val emailError = validateEmail(email)
            val simSerialError = validateSimSerial(simSerial)
            // All five fields are validated before this check, so every error shows at once rather
            // than only the first.
            if (simSerialError != null || firstNameError != null || surnameError != null || phoneError != null || emailError != null) {
                val errors = ValidationErrors(firstNameError, surnameError, emailError, phoneError, simSerialError)
                // Each field is rewritten even when its own error is null, which clears a stale
                // error on a field that is now valid.
                vm.savedState["SIM_SERIAL"] = vm.simSerialField.value.copy(errorId = errors.simSerialError)
                vm.savedState["FIRST_NAME"] = vm.firstNameField.value.copy(errorId = errors.firstNameError)
                vm.savedState["LAST_NAME"] = vm.lastNameField.value.copy(errorId = errors.lastNameError)
                vm.savedState["CUSTOMER_PHONE"] = vm.phoneField.value.copy(errorId = errors.phoneError)
                vm.savedState["CUSTOMER_EMAIL"] = vm.emailField.value.copy(errorId = errors.emailError)
            } else {
                vm.clearFocusedField()
                vm.runCoroutine(SuspendTaskLambda(vm, null, 2))
            }
            return
        }
        val channel = viewModel.eventChannel
        // Each send on the unbuffered channel suspends until a collector takes it, and the 250 ms
        // delay separates the focus key from the flag that follows.
        channel.send(TextFieldKey(viewModel.focusedTextField.name))
        delay(250L)
        channel.send(BooleanSpec(true))
    }
}
