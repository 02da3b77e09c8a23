/*
 * Holds the state of an amount-entry screen: a focus-state flow, an amount and fee state flow, the
 * focused text field restored from saved state, and a channel of one-off UI events. Creating the
 * view model starts an init coroutine through the base class. clearFocusedField sends its events
 * first and only then resets the saved field.
 */
package app.checkout

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.BaseUrlConnectionChecker
import app.repository.BnplPaymentClient
import app.state.ScreenContent
import app.ui.compose.ClearEvent
import app.ui.compose.FocusedField2
import app.ui.compose.ScreenState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import wallet.AmountState

class AmountEntryViewModel(
    val resources: StringProvider,
    val repository: BaseUrlConnectionChecker,
    val settings: BnplPaymentClient,
    val handle: SavedStateHandle,
) : BaseViewModel() {

    val focusedFieldState = MutableStateFlow(ScreenState(ScreenContent(4)))
    val focusedField = focusedFieldState.asStateFlow()
    val amountState = MutableStateFlow(AmountState())

    /**
     * Points to the same mutable flow as amountState, not a read-only view, so writes through
     * either name are seen by both.
     */
    val amount = amountState
    val amountInput = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "AMOUNT")
    /**
     * Falls back to NONE when the saved state has no entry, as on a first launch.
     */
    var focusedField2: ComposeUtils = handle.get<ComposeUtils>("focusedTextField") ?: ComposeUtils.NONE
    /**
     * A default Channel suspends each send until a collector takes it, and receiveAsFlow hands
     * each event to only one collector.
     */
    val events = Channel<Any>()
    val eventFlow = events.receiveAsFlow()

    var minAmount = 5000
    var maxAmount = 1000000

    init {
        runCoroutine(AmountEntryInitCoroutine(this, null, 0))
    }

    // Tells the UI to clear focus, then forgets the focused text field in the saved state.
    suspend fun clearFocusedField() {
        events.send(ClearEvent)
        events.send(FocusedField2(false))
        focusedField2 = ComposeUtils.NONE
        // Writing NONE back means a restored instance starts with no field focused.
        handle.set("focusedTextField", focusedField2)
    }
}
