/*
 * Holds the payment screen's state: the navigation arguments, the recipient and order number
 * fields, the service and load state, the focused field, and a channel for one-shot UI events. The
 * action classes in this package read these members, send on eventChannel, and write field errors
 * and the focused field into the SavedStateHandle under fixed keys. SavedStateHandle keeps those
 * values across process recreation.
 */
package app.payment

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import app.common.AppState
import app.common.AuthProvider
import app.data.CommonDependencies
import app.repository.PaymentRepository
import app.ui.compose.BooleanSpec
import app.state.ClearFocusEvent
import app.state.LoadedState
import app.state.LoadingState
import app.status.InitialStatus
import app.status.StatusRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

class PaymentViewModel(
    dependencies: CommonDependencies,
    val serviceRepository: PaymentRepository,
    val appState: AppState,
    val appContext: AuthProvider,
    statusRepository: StatusRepository,
    val handle: SavedStateHandle
) : BaseViewModel(dependencies) {

    val args = android.support.v4.media.session.a.A(ServicePaymentScreenArgs::class.java, handle) as ServicePaymentScreenArgs
    val recipientField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "RECIPIENT")
    val orderNumberField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "ORDER_NUMBER")

    val serviceState = MutableStateFlow(args.service)

    val screenState = mutableStateOf<Any>(LoadingState)

    /**
     * Restored from "focusedTextField" when the view model is created, falling back to NONE;
     * clearFocus writes it back under the same key.
     */
    var focusedField: FocusedField = handle.get<FocusedField>("focusedTextField") ?: FocusedField.NONE

    val status = statusRepository.status.stateIn(viewModelScope, SharingStarted.Eagerly, InitialStatus)

    init {
        screenState.value = LoadedState(DataState(false))
    }

    val eventChannel = Channel<Any>()
    /**
     * receiveAsFlow hands each event to one collector only, and because the channel is created
     * without a capacity, each send suspends until a collector takes it.
     */
    val events = eventChannel.receiveAsFlow()

    /** Clears the focus on screen and resets the saved focused field. */
    suspend fun clearFocus() {
        eventChannel.send(ClearFocusEvent)
        eventChannel.send(BooleanSpec(false))
        focusedField = FocusedField.NONE
        handle["focusedTextField"] = focusedField
    }
}
