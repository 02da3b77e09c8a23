/*
 * Runs one of many zero-argument UI actions, picked by the integer kind that each instance
 * carries, against the receiver bound into the function reference. The actions follow a few
 * patterns. Some replace a state value inside a compareAndSet retry loop. Some open or close a
 * sheet or dismiss a dialog, dispatch a back press or post an event. Others launch a task on the
 * receiver's viewModelScope with the background dispatcher. invoke casts the receiver to the type
 * its kind expects, so a mismatched receiver throws ClassCastException.
 */
package app.dispatch2

import androidx.lifecycle.viewModelScope
import auth.AuthTask
import auth.AuthViewModel
import branches.BranchEditTask
import branches.BranchEditViewModel
import branches.EmployeeSettingsViewModel
import businesssettings.PaymentSettingsViewModel
import businesssettings.PaymentTask
import businesssettings.WorkingHoursSettingsViewModel
import businesssettings.WorkingHoursTask
import common.CommonTask
import common.SheetController
import coroutines.CoroutineBuilders
import coroutines.CoroutineDispatchers
import coroutines.CoroutineScopes
import invoice.InvoiceSettingsViewModel
import invoice.InvoiceTask
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BackDispatcher
import ordersettings.OrderProductSettingsViewModel
import ordersettings.OrderSettingsTask
import ordersettings.OrderSettingsViewModel
import privateregister.PrivateRegisterSettingsViewModel
import privateregister.PrivateRegisterTask
import register.RegisterUiState
import register.RegisterViewModel
import reports.ReportsTask
import reports.ReportsViewModel
import repository.BranchesRepository
import security.SecurePreferencesEditor
import settings.ProductSettingsTask
import settings.ProductSettingsViewModel
import settings.WhitelabelSettingsViewModel
import settings.WhitelabelTask
import state.ValueProvider
import storage.AppPreferences
import transport.ConnectionHandle
import uikit.Loading
import uikit.UiEvent

// Bound function reference; kind selects which action runs on the bound receiver.
class ActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * Kinds 0 to 28 are matched explicitly; every other value, including negatives, reaches the
     * working-hours branch at the end.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val state = (receiver as HubViewModel).isBalanceLoading
            // Retry loop: read the current value, then compareAndSet until no other writer changed
            // it in between; the value written is always false whatever was read.
            do {
                val current = state.value
            } while (!state.compareAndSet(current, false))
            Unit
        }
        1 -> {
            val vm = receiver as HubViewModel
            val preferences = vm.preferences as AppPreferences
            // A missing preferences object or a missing key both read as false, so the new value
            // is the stored flag inverted: stored true gives false, stored false gives true.
            val hidden = !(preferences.securePrefs?.getBoolean("hide_balance", false) ?: false)
            val storedPrefs = preferences.securePrefs
            // With null preferences nothing is saved, but the state below still changes; the next
            // call again reads false and sets true.
            if (storedPrefs != null) {
                val editor = storedPrefs.edit() as SecurePreferencesEditor
                editor.putBoolean("hide_balance", hidden)
                editor.apply()
            }
            // The in-memory state is written after the preference, with the same retry loop as
            // kind 0.
            val state = vm.hideBalance
            do {
                val current = state.value
            } while (!state.compareAndSet(current, hidden))
            Unit
        }
        // Kind 2 opens the sheet; kinds 3 and 4 both close it.
        2 -> { (receiver as SheetController).visible.set(true); Unit }
        3 -> { (receiver as SheetController).visible.set(false); Unit }
        4 -> { (receiver as SheetController).visible.set(false); Unit }
        5 -> { (receiver as ReportsViewModel).events.post(UiEvent()); Unit }
        6 -> {
            val rvm = receiver as ReportsViewModel
            // Whatever launch returns is discarded, so this action cannot await or cancel the task
            // it starts.
            CoroutineBuilders.launch(rvm.viewModelScope, CoroutineDispatchers.background, null, ReportsTask(rvm, null, 1), 2)
            Unit
        }
        7 -> { (receiver as BackDispatcher).onBack(); Unit }
        8 -> { (receiver as BackDispatcher).onBack(); Unit }
        9 -> {
            val avm = receiver as AuthViewModel
            CoroutineBuilders.launch(avm.viewModelScope, CoroutineDispatchers.background, null, AuthTask(avm, null, 2), 2)
            Unit
        }
        10 -> {
            val usm = receiver as UserSettingsViewModel
            CoroutineBuilders.launch(usm.viewModelScope, CoroutineDispatchers.background, null, UserSettingsTask(usm, null, 1), 2)
            Unit
        }
        11 -> {
            val psm = receiver as ProductSettingsViewModel
            CoroutineBuilders.launch(psm.viewModelScope, CoroutineDispatchers.background, null, ProductSettingsTask(psm, null, 3), 2)
            Unit
        }
        12 -> { (receiver as ProductSettingsViewModel).showDialog.updateState(null, false); Unit }
        13 -> {
            val wsm = receiver as WhitelabelSettingsViewModel
            // While isSaving is Loading, a repeated tap launches nothing; any other value starts a
            // new save. Kinds 14, 27, 28 and the fallback use the same guard.
            if (wsm.isSaving.value != Loading) {
                CoroutineBuilders.launch(wsm.viewModelScope, CoroutineDispatchers.background, null, WhitelabelTask(wsm, null, 1), 2)
            }
            Unit
        }
        14 -> {
            val prsm = receiver as PrivateRegisterSettingsViewModel
            if (prsm.isSaving.value != Loading) {
                CoroutineBuilders.launch(prsm.viewModelScope, CoroutineDispatchers.background, null, PrivateRegisterTask(prsm, null, 3), 2)
            }
            Unit
        }
        15 -> {
            val state = (receiver as RegisterViewModel).uiState
            do {
                val current = state.value
            } while (!state.compareAndSet(current, RegisterUiState.copy(current as RegisterUiState, null, null, true, null, 59)))
            Unit
        }
        16 -> {
            val state = (receiver as RegisterViewModel).uiState
            do {
                val current = state.value
            } while (!state.compareAndSet(current, RegisterUiState.copy(current as RegisterUiState, null, null, false, null, 59)))
            Unit
        }
        17 -> {
            val opsm = receiver as OrderProductSettingsViewModel
            CoroutineBuilders.launch(opsm.viewModelScope, CoroutineDispatchers.background, null, CommonTask(opsm, null, 7), 2)
            Unit
        }
        18 -> {
            val vm = receiver as OrderSettingsViewModel
            CoroutineBuilders.launch(vm.viewModelScope, CoroutineDispatchers.background, null, OrderSettingsTask(vm, null, 2), 2)
            Unit
        }
        19 -> {
            val vm = receiver as OrderSettingsViewModel
            // The dialog is dismissed before the task is handed to runCoroutine, so it closes
            // whatever the task then does.
            vm.showDialog.updateState(null, false)
            vm.runCoroutine(OrderSettingsTask(vm, null, 1))
            Unit
        }
        20 -> { (receiver as OrderSettingsViewModel).showDialog.updateState(null, false); Unit }
        // This is the only branch whose result is not Unit; it returns what the provider yields.
        21 -> (receiver as ValueProvider).provide()
        22 -> {
            val evm = receiver as EmployeeSettingsViewModel
            CoroutineBuilders.launch(evm.viewModelScope, CoroutineDispatchers.background, null, CommonTask(evm, null, 8), 2)
            Unit
        }
        23 -> {
            val be = receiver as BranchEditViewModel
            CoroutineBuilders.launch(be.viewModelScope, CoroutineDispatchers.background, null, BranchEditTask(be, null, 2), 2)
            Unit
        }
        24 -> {
            val be = receiver as BranchEditViewModel
            be.showDialog.updateState(null, false)
            be.runCoroutine(BranchEditTask(be, null, 1))
            Unit
        }
        25 -> { (receiver as BranchEditViewModel).showDialog.updateState(null, false); Unit }
        26 -> {
            val brm = receiver as BranchesRepository
            // The repository is torn down in this order: its coroutine scope is cancelled, then
            // its state is reset, then its connection is closed. The cast throws if the connection
            // is not a ConnectionHandle.
            CoroutineScopes.cancel(brm.coroutineScope, null)
            brm.reset()
            (brm.connectionManager.connection as ConnectionHandle).close()
            Unit
        }
        27 -> {
            val isvm = receiver as InvoiceSettingsViewModel
            if (isvm.isSaving.value != Loading) {
                CoroutineBuilders.launch(isvm.viewModelScope, CoroutineDispatchers.background, null, InvoiceTask(isvm, null, 4), 2)
            }
            Unit
        }
        28 -> {
            val pvm = receiver as PaymentSettingsViewModel
            if (pvm.isSaving.value != Loading) {
                CoroutineBuilders.launch(pvm.viewModelScope, CoroutineDispatchers.background, null, PaymentTask(pvm, null, 2), 2)
            }
            Unit
        }
        else -> {
            // This branch covers kind 29 and every kind not matched above.
            val ws = receiver as WorkingHoursSettingsViewModel
            if (ws.isSaving.value != Loading) {
                CoroutineBuilders.launch(ws.viewModelScope, CoroutineDispatchers.background, null, WorkingHoursTask(ws, null, 2), 2)
            }
            Unit
        }
    }
}
