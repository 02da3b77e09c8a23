/*
 * Holds the utility purchase screen's state and is the shared object that the action and
 * validation lambdas read and write. The three input fields are StateFlows built by a.q from the
 * SavedStateHandle under RECIPIENT, AMOUNT and METER_NUMBER. isWater and the focused field are
 * also read from the handle. Lambdas are launched through runCoroutine, and one-off UI events go
 * out on the events channel.
 */
package app.functional

import analytics.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import wallet.AmountState
import com.symelix.qwilihub.common.BaseViewModel
import common.Navigator
import app.events2.StringProvider
import data.StatusRepository
import app.repository.UserRepository
import data.UtilityRepository
import kotlin.random.Random
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import logging.EventLogger
import network.NetworkAvailable
import network.NetworkMonitor
import app.ui.compose.InputWrapper
import state.UiState

class UtilityViewModel(
    handle: SavedStateHandle,
    dispatchers: StatusRepository,
    repository: UtilityRepository,
    userRepository: UserRepository,
    networkMonitor: NetworkMonitor,
    val eventLogger: EventLogger,
    val analytics: AnalyticsTracker,
    val strings: StringProvider,
    val navigator: Navigator,
) : BaseViewModel(userRepository) {

    val repository: UtilityRepository = repository
    val dispatchers: StatusRepository = dispatchers

    val savedState: SavedStateHandle = handle

    /**
     * A random number from 0 to 9999, drawn once per view model and sent with every analytics
     * call, so two view models can share a value.
     */
    val sessionId: String = Random.nextInt(0, 10000).toString()
    val screenName: String = "Utility"

    val recipientField: StateFlow<InputWrapper> =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "RECIPIENT")
    val amountField: StateFlow<InputWrapper> =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "AMOUNT")
    val meterField: StateFlow<InputWrapper> =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "METER_NUMBER")
    /**
     * This starts as Loading, but init replaces it before construction ends, so the purchase guard
     * in UtilityActionLambda does not block the first tap.
     */
    val purchaseState: MutableState<UiState> = mutableStateOf(UiState.Loading)

    val cachedState: MutableStateFlow<AmountState> =
        MutableStateFlow(AmountState())
    val stateSnapshot: StateFlow<AmountState> = cachedState
    val isWater: StateFlow<Boolean> = handle.getStateFlow("isWater", false)
    /**
     * Read back from the handle so it survives process recreation; clearFocus writes NONE back
     * under the same key.
     */
    var focusedField: FocusedField =
        handle.get<FocusedField>("focusedTextField") ?: FocusedField.NONE

    /**
     * Represents the current internet connection state.
     */
    val connectionState = networkMonitor.status.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        NetworkAvailable
    )

    init {
        // The status flow is collected only when isWater is false.
        if (!isWater.value) {
            runCoroutine(UtilityActionLambda(this, 0))
        }

        analytics.track(
            screenName,
            "Visited $screenName Page",
            sessionId
        )
        analytics.trackVisit("$screenName Page Visit")

        // The false flag marks this as the idle starting state rather than a completed purchase.
        purchaseState.value = UiState.Success(PurchaseResult("", false))

    }

    /**
     * Rendezvous channel: send suspends until a collector takes the event, and receiveAsFlow hands
     * each event to only one collector.
     */
    val events = Channel<Any>()
    val eventFlow = events.receiveAsFlow()

}
