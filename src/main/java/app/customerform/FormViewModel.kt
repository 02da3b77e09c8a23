/*
 * Holds the customer form's state: five fields restored from SavedStateHandle keys, the focused
 * field, a screen UI state and an unbuffered event channel exposed as a flow. Creation starts the
 * variant 0 FormStateCollector and then replaces IdleState with a SuccessState.
 */
package app.customerform

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.repository.BaseUrlConnectionChecker
import app.repository.MtnWifiRepository
import app.repository.UserRepositoryImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.IdleState
import app.ui.compose.ScreenUiState
import app.ui.compose.SuccessState

internal class FormViewModel(
    repository: UserRepositoryImpl,
    val dataSource: BaseUrlConnectionChecker,
    val actions: MtnWifiRepository,
    val stringProvider: StringProvider,
    handle: SavedStateHandle
) : BaseViewModel() {
    val savedState: SavedStateHandle = handle
    val emailField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "CUSTOMER_EMAIL")
    val firstNameField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "FIRST_NAME")
    /**
     * The value is read back from the handle so focus survives recreation, and a missing key gives
     * NONE.
     */
    var focusedTextField: FocusedField = handle.get<FocusedField>("focusedTextField") ?: FocusedField.NONE
    val lastNameField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "LAST_NAME")
    val phoneField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "CUSTOMER_PHONE")
    val uiState = mutableStateOf<ScreenUiState<ActivateServiceScreenUiState>>(IdleState)
    val simSerialField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "SIM_SERIAL")
    /**
     * A default Channel is a rendezvous channel, so senders suspend until the events flow is
     * collected, and receiveAsFlow hands each event to only one collector.
     */
    val eventChannel = Channel<Any>()
    val events = eventChannel.receiveAsFlow()
    val refreshCounter = MutableStateFlow(0)
    private val items = MutableStateFlow(emptyList<Any>())

    init {
        runCoroutine(FormStateCollector(this, 0))
        uiState.value = SuccessState(ActivateServiceScreenUiState(false))
    }

    /**
     * Focus is reset only after both events have been received, and it is written to both the
     * property and the handle so the two stay equal.
     */
    internal suspend fun clearFocusedField() {
        eventChannel.send(ClearEvent)
        eventChannel.send(BooleanSpec(false))
        focusedTextField = FocusedField.NONE
        savedState["focusedTextField"] = FocusedField.NONE
    }
}
