/*
 * Holds the state of the bill details screen: the selected biller, the recipient and account
 * number inputs, the focused field and a channel of one-shot events. The biller, the inputs and
 * the focus live in the SavedStateHandle. The lambdas in this package read these fields and write
 * validation results back into savedState under the same keys. Construction reads the biller once
 * to build the account instructions, starts background coroutines, logs visit analytics and marks
 * the UI state as loaded.
 */
package app.billpay.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines3.DefaultPolicy
import app.coroutines3.NetworkStateMonitor
import app.events2.StringProvider
import app.ticketing.TicketFlowCoroutine
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import app.ui.compose.SuccessState
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.BillerInfo
import kotlin.random.Random
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import org.bouncycastle.jcajce.provider.asymmetric.dh.SavedInputs
import app.repository.BaseUrlConnectionChecker
import app.repository.BillRepository
import app.repository.UserRepositoryImpl
import tracking.AnalyticsTracker
import wallet.AmountState
import wallet.WalletViewModel

class BillDetailsViewModel(userRepository: UserRepositoryImpl, val billerUseCase: BillRepository, val billerRepository: BaseUrlConnectionChecker, val resourceProvider: StringProvider, val analytics: AnalyticsTracker, networkMonitor: NetworkStateMonitor, val savedState: SavedStateHandle) : WalletViewModel(userRepository) {

    val providerName: String
    val accountInstructions: MutableLiveData<String>
    val analyticsGroupId: String
    val billerState: StateFlow<BillerInfo?>
    val recipientField: StateFlow<InputWrapper>
    val accountNumberField: StateFlow<InputWrapper>
    val uiState: MutableState<Any>
    val eventFlow: MutableStateFlow<AmountState>
    val eventsFlow: StateFlow<AmountState>
    var focusedField: FocusedTextField
    val stateFlow: StateFlow<Any>
    val eventChannel: Channel<Any>
    val receivedEvents: Flow<Any>

    init {
        providerName = "Dstv"
        accountInstructions = MutableLiveData()
        accountInstructions.setValue("")
        // A number from 0 to 999 as text, for example "417", fixed for the life of this view model
        // and sent as the group id in the visit event below.
        analyticsGroupId = Random.Default.nextInt(0, 1000).toString()
        // Null until a value is stored under "biller".
        billerState = savedState.getStateFlow("biller", null)
        // The keys "RECIPIENT" and "ACCOUNT_NUMBER" are the same ones BillDetailsSuspendLambda and
        // ValidateInputLambda use when they store edited or validated inputs.
        recipientField = SavedInputs.inputStateFlow(null, 3, savedState, "RECIPIENT")
        accountNumberField = SavedInputs.inputStateFlow(null, 3, savedState, "ACCOUNT_NUMBER")
        uiState = mutableStateOf(IdleState)
        val initialState = AmountState()
        eventFlow = MutableStateFlow(initialState)
        eventsFlow = eventFlow
        val defaultField = FocusedTextField.NONE
        val restoredFocus = savedState.get<FocusedTextField>("focusedTextField")
        // A focus saved before recreation wins; otherwise no field is focused.
        focusedField = restoredFocus ?: defaultField
        val networkState = networkMonitor.networkState
        // Eagerly starts collecting in viewModelScope at once, and DefaultPolicy is the value seen
        // until the monitor's first emission.
        stateFlow = networkState.stateIn(viewModelScope, SharingStarted.Eagerly, DefaultPolicy)
        val biller = billerState.value
        val billerType = if (biller != null) biller.biller_type else null
        // With no biller in saved state, an empty string is formatted into the instructions.
        val resolvedType = billerType ?: ""
        val instructions = resourceProvider.getString(R.string.biller_account_instructions, resolvedType)
        accountInstructions.setValue(instructions)
        runCoroutine(TicketFlowCoroutine(userRepository, this, null, 9))
        // Kind 0 keeps collecting configurations until viewModelScope is cancelled.
        runCoroutine(BillDetailsSuspendLambda(this, 0))
        analytics.logGroupEvent("analyticsGroupId", "Visited Dstv Page", analyticsGroupId)
        analytics.logEvent("Dstv Page Visit")
        uiState.value = SuccessState(BillDetailsUiState(false))
        eventChannel = Channel()
        // receiveAsFlow hands each event to one collector only, so an event is consumed once, not
        // replayed to later collectors.
        receivedEvents = eventChannel.receiveAsFlow()
    }

    /**
     * Channel() is a rendezvous channel, so each send suspends until a collector takes the event.
     * The ClearEvent and false flag are delivered in order before NONE is stored in the field and
     * in saved state.
     */
    suspend fun resetFocus() {
        eventChannel.send(ClearEvent)
        eventChannel.send(BooleanSpec(false))
        focusedField = FocusedTextField.NONE
        savedState.set("focusedTextField", focusedField)
    }
}
