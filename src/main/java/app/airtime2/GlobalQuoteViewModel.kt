/*
 * Holds the state of a global airtime or data quote form and the flows the screen and the quote
 * actions read. Recipient, amount and country form fields are kept in the SavedStateHandle under
 * the keys "RECIPIENT", "AMOUNT" and "COUNTRY". Network choice, loaded config, UI state and
 * connectivity are held as flows. InputValidationLambda and QuoteRequestLambda read these members
 * and write back to them. The config load starts in init, so config can still be null while the
 * user types.
 */
package app.airtime2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.repository.BaseUrlConnectionChecker
import app.repository.PaymentRepository
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.coroutines3.ConnectionStatus
import app.coroutines3.NetworkStateMonitor
import app.ui.compose.ClearFocusEvent
import app.ui.compose.CountryInput
import app.ui.compose.KeyboardEvent
import app.ui.compose.PurchaseUiState
import com.symelix.qwilihub.data.remote.json.GlobalAirtimeDataConfigJson
import com.symelix.qwilihub.data.remote.json.GlobalNetworkOption
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

class GlobalQuoteViewModel(
    val handle: SavedStateHandle,
    val resources: StringProvider,
    val quoteRepository: PaymentRepository,
    val configRepository: BaseUrlConnectionChecker,
    networkMonitor: NetworkStateMonitor,
) : BaseViewModel() {

    // ─── Quotations ───────────────────────────────────────────────────────────
    val quotesState = MutableStateFlow<List<Any>>(emptyList())
    val quotesFlow = quotesState.asStateFlow()

    // ─── Forms ────────────────────────────────────────────────────────────────
    val recipientField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "RECIPIENT")
    val amountField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "AMOUNT")
    val countryField = handle.getStateFlow("COUNTRY", CountryInput())

    // ─── Network & Config ─────────────────────────────────────────────────────
    val networkFlow = MutableStateFlow<GlobalNetworkOption?>(null)
    val network = networkFlow.asStateFlow()

    val configFlow = MutableStateFlow<GlobalAirtimeDataConfigJson?>(null)
    val config = configFlow.asStateFlow()

    // ─── UI State ─────────────────────────────────────────────────────────────
    val uiState = mutableStateOf<PurchaseUiState>(PurchaseUiState.Idle)

    val canSubmitFlow = MutableStateFlow(true)
    val canSubmit = canSubmitFlow.asStateFlow()
    val selectedCountryFlow = MutableStateFlow<String?>(null)
    val selectedCountry = selectedCountryFlow.asStateFlow()

    /**
     * Restored from the SavedStateHandle when the view model is created. clearFocus writes it back
     * under the same key.
     */
    var focusedField: FocusedField = handle.get<FocusedField>("focusedTextField") ?: FocusedField.NONE

    /**
     * A Channel() with no capacity is a rendezvous channel, so each send suspends until the screen
     * collects the event.
     */
    val focusEvents = Channel<Any>()
    val focusEventFlow = focusEvents.receiveAsFlow()

    /**
     * Eager sharing starts collecting at once, so quote actions can read .value synchronously.
     * That value stays Initial until the monitor first emits.
     */
    val stateFlow = networkMonitor.networkState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ConnectionStatus.Initial
    )

    init {
        // The load runs asynchronously, so config stays null until it returns.
        runCoroutine { configFlow.value = configRepository.getGlobalAirtimeDataConfig() }
        // Starting from Success rather than Idle is needed because the quote actions return
        // immediately while the state is Idle.
        uiState.value = PurchaseUiState.Success(QuoteSuccessData(false))
    }

    suspend fun clearFocus() {
        focusEvents.send(ClearFocusEvent)
        focusEvents.send(KeyboardEvent(false))
        // The focus is reset only after both events have been received, and then persisted so it
        // survives state restoration.
        focusedField = FocusedField.NONE
        handle["focusedTextField"] = focusedField
    }
}
