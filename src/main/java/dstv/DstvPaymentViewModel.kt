/*
 * Holds the state of the Dstv payment screen. Recipient and account inputs live in
 * `savedStateHandle` under "RECIPIENT" and "ID_OR_ACCOUNT_NUMBER", which the lambdas of this
 * package read and write. UI events pass through one channel that is exposed as a flow. Network
 * state is shared eagerly. Construction starts config collection, logs the visit and moves
 * `uiState` to a success state. `clearFocus` sends two events and stores the reset focus key.
 */
package dstv

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.base.ScreenState
import wallet.WalletViewModel
import app.coroutines3.EmptyNetworkState
import app.coroutines3.NetworkStateMonitor
import app.repository.ConfigRepository
import app.repository.PaymentRepository
import app.repository.UserRepository
import app.ui.state.ClearFocusEvent
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import app.ui.compose.SuccessState
import app.ui.state.ViewModelTextField
import app.usecase.PaymentUseCase
import kotlin.random.Random
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

class DstvPaymentViewModel(
    userRepository: UserRepository,
    val paymentRepository: PaymentRepository,
    val paymentUseCase: PaymentUseCase,
    val configRepository: ConfigRepository,
    val analyticsTracker: AnalyticsTracker,
    networkStateMonitor: NetworkStateMonitor,
    val savedStateHandle: SavedStateHandle
): WalletViewModel(userRepository) {

    val providerName = "Dstv"
    /**
     * Starts as "" rather than null, and `inputState` refers to this same `LiveData` instance.
     */
    val accountNumberInput = MutableLiveData<String>().apply { value = "" }

    val inputState = accountNumberInput
    /**
     * A number from 0 to 999 as text, drawn once per view model and sent with the visit event.
     */
    val analyticsEventId = Random.nextInt(0, 1000).toString()

    val recipientState: StateFlow<InputWrapper> =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedStateHandle, "RECIPIENT")
    val accountState: StateFlow<InputWrapper> =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedStateHandle, "ID_OR_ACCOUNT_NUMBER")
    val uiState = mutableStateOf<Any>(IdleState)
    val inputFlow = MutableStateFlow(ScreenState())
    /**
     * This is the same `MutableStateFlow` instance as `inputFlow`, not a filtered copy.
     */
    val validatedInput = inputFlow

    /**
     * Restored from saved state, falling back to `NONE` when nothing was stored. It is later reset
     * by `clearFocus`.
     */
    var focusedTextField = savedStateHandle.get<TextFieldKey>("focusedTextField") ?: TextFieldKey.NONE

    /**
     * `Eagerly` starts collecting in `viewModelScope` at once, and the value is
     * `EmptyNetworkState` until the monitor first emits.
     */
    val sharedState = networkStateMonitor.networkState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        EmptyNetworkState
    )

    init {
        // Only index 0 is launched here; it uses the config repository and not `eventChannel`,
        // which is initialized after this block.
        runCoroutine(DstvPaymentLambda(this, 0))
        analyticsTracker.logEvent(
            "analyticsGroupId",
            "Visited Dstv Page",
            analyticsEventId
        )
        analyticsTracker.track("Dstv Page Visit")
        // The state moves from `IdleState` to `SuccessState` during construction.
        uiState.value = SuccessState(DstvBouquetInformationState(false))
    }

    /**
     * A default `Channel` has no buffer, so each `send` suspends until a collector of `events`
     * takes it. `receiveAsFlow` hands each event to one collector only.
     */
    val eventChannel = Channel<Any>()
    val events = eventChannel.receiveAsFlow()

    suspend fun clearFocus() {
        eventChannel.send(ClearFocusEvent)
        eventChannel.send(ViewModelTextField(false))
        focusedTextField = TextFieldKey.NONE
        // Persisting `NONE` means a restored view model starts with no field focused.
        savedStateHandle["focusedTextField"] = focusedTextField
    }
}
