/*
 * Runs one of several view-model actions, chosen by actionIndex, against the bound receiver.
 * Indices 0 to 2 act on a DepositViewModel and may start a DepositSuspendLambda through
 * runCoroutine. Indices 3 and 4 act on an ActivationViewModel, 5 on a TransferViewModel, 6 on an
 * InstantEftDepositViewModel, and any other index on a PaymentViewModel. The receiver must have
 * the type its index expects, or the cast throws ClassCastException.
 */
package app.deposit

import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import app.coroutine.j0_2
import app.coroutine.v0_2
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import activation.screen.ActivationActionLambda
import activation.screen.ActivationViewModel
import activation.screen.SimSerialValidator
import app.points.TransferActionLambda
import app.points.TransferViewModel
import app.payments.instanteft.InstantEftActionLambda
import app.payments.instanteft.InstantEftDepositViewModel
import app.payment.PaymentActionLambda
import app.payment.PaymentViewModel

// Bound function reference; actionIndex selects which receiver action it runs.
class DepositActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    val actionIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (actionIndex) {
            // Clears the loading flag, then runs suspend case 3, which picks a route from
            // chosenDepositType.
            0 -> {
                val vm = receiver as DepositViewModel
                vm.loading.value = false
                vm.runCoroutine(DepositSuspendLambda(vm, 3))
            }
            1 -> (receiver as DepositViewModel).dialogVisible.value = false
            // Hides the dialog, then runs suspend case 1, which opens authentication when
            // connected and otherwise shows a connect-to-data snackbar.
            2 -> {
                val vm = receiver as DepositViewModel
                vm.dialogVisible.value = false
                vm.runCoroutine(DepositSuspendLambda(vm, 1))
            }
            3 -> {
                val vm = receiver as ActivationViewModel
                val savedState = vm.savedStateHandle
                val input = vm.focusedTextField.flow
                // Empty input is rejected without calling the validator: a copy of the field with
                // error_sim_serial is stored under CHILD_SIM_SERIAL.
                if (input.value.value.length == 0) {
                    savedState["CHILD_SIM_SERIAL"] = input.value.copy(errorId = R.string.error_sim_serial)
                } else {
                    // Checks the text against both the SIM serial list and the child SIM serial
                    // list. A null result means it passed; any other result becomes the field's
                    // errorId.
                    val err = SimSerialValidator.validateSimSerial(
                        input.value.value,
                        vm.simSerialNumbersState.flow.value,
                        vm.childSimSerialNumbersState.flow.value
                    )
                    if (err == null) {
                        val serials = vm.events
                        // Builds and assigns a new list so that the flow holds a different value.
                        // For example, ["A"] plus "B" becomes a new ["A", "B"]. The input field is
                        // then reset to an empty InputWrapper.
                        val list = serials.value.toMutableList()
                        list.add(input.value.value)
                        serials.value = list
                        savedState["CHILD_SIM_SERIAL"] = InputWrapper()
                    } else {
                        savedState["CHILD_SIM_SERIAL"] = input.value.copy(errorId = err)
                    }
                }
            }
            4 -> {
                val vm = receiver as ActivationViewModel
                // Launches only when the UI state is not IdleState. Case 5 and the default branch
                // use the same guard, but case 6 launches with no check.
                if (vm.uiState.value != IdleState) {
                    j0_2.s(vm.viewModelScope, v0_2.a, null, ActivationActionLambda(vm, null, 2), 2)
                }
            }
            5 -> {
                val vm = receiver as TransferViewModel
                if (vm.uiState.value != IdleState) {
                    j0_2.s(vm.viewModelScope, v0_2.a, null, TransferActionLambda(vm, null, 2), 2)
                }
            }
            6 -> {
                val vm = receiver as InstantEftDepositViewModel
                j0_2.s(vm.viewModelScope, v0_2.a, null, InstantEftActionLambda(vm, null, 3), 2)
            }
            else -> {
                val vm = receiver as PaymentViewModel
                if (vm.screenState.value != IdleState) {
                    j0_2.s(vm.viewModelScope, v0_2.a, null, PaymentActionLambda(vm, null, 2), 2)
                }
            }
        }
        return Unit
    }
}
