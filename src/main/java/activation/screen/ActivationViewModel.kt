/*
 * View model for the details of one activation. It reads the activation from saved-state
 * navigation arguments and keeps both the child SIM serial field and the focused field in
 * SavedStateHandle. It exposes flows for the activated box count and the child serials. One-off UI
 * events go through a channel that is read as a flow; ActivationCoroutine sends into it and calls
 * clearFocus before submitting. Construction starts the activation observer.
 */
package activation.screen

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.ActivationRepository
import app.repository.UserRepositoryImpl
import app.repository.WifiRepository
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.SuccessState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ActivationViewModel(
    userRepository: UserRepositoryImpl,
    val repository: ActivationRepository,
    val dataSource: WifiRepository,
    val dispatcher: StringProvider,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val activation = (android.support.v4.media.session.a.A(ActivationDetailsScreenArgs::class.java, savedStateHandle) as ActivationDetailsScreenArgs).activation
    val childSimSerial = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedStateHandle, "CHILD_SIM_SERIAL")

    // UI state
    private val _uiState = mutableStateOf(
        SuccessState(
            ActivationDetailsScreenUiState(isCreateNewVisible = false)
        )
    )

    // Activated Sim Boxes
    val simSerialNumbersFlow = MutableStateFlow(3)
    /**
     * The count starts at 3, and validation only checks the input when this value is nonzero.
     */
    val simSerialNumbersState = simSerialNumbersFlow.asStateFlow()

    // Child Sim serial numbers State
    private val childSimSerialNumbersFlow = MutableStateFlow(activation.childSimSerialNumbers)
    /**
     * Seeded from the navigation argument's list; ActivationCoroutine rejects input that is
     * already in it.
     */
    val childSimSerialNumbersState = childSimSerialNumbersFlow.asStateFlow()

    // Currently focused text field
    var focusedTextField: ChildField = savedStateHandle["focusedTextField"] ?: ChildField.NONE

    /**
     * A rendezvous channel: each send suspends until the collector of eventFlow receives the
     * event, and receiveAsFlow delivers each event to only one collector.
     */
    val events = Channel<Any>()
    val eventFlow = events.receiveAsFlow()

    init {

        // Observe activations
        runCoroutine(ActivationCoroutine(this, 0))
    }

    /**
     * This second init block runs after the first, in declaration order, and resets the state to
     * the value it was built with.
     */
    init {
        _uiState.value = SuccessState(
            ActivationDetailsScreenUiState(isCreateNewVisible = false)
        )
    }

suspend fun clearFocus() {
        events.send(ClearEvent)
        events.send(BooleanSpec(value = false))

        // Storing the reset value keeps SavedStateHandle in step with the read made at
        // construction.
        focusedTextField = ChildField.NONE
        savedStateHandle["focusedTextField"] = focusedTextField
    }


}
