/*
 * Holds the promo screen's state. The text input and focused field are kept in SavedStateHandle,
 * the authentication status is Compose state, and the repository's user state is exposed as a
 * StateFlow. A channel carries focus and keyboard events to the screen, and clearFocus sends
 * through that channel before updating the saved focus.
 */
package app.promo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines3.InitialUserState
import app.repository.UserRepositoryImpl
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.SpendRecorder
import app.events2.StringProvider
import app.services.PromoService
import app.ui.compose.ClearEvent
import app.ui.compose.InputWrapper
import app.ui.compose.PurchaseUiState
import app.ui.compose.SuccessState
import app.ui.compose.TextFieldKey
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import lx.i1_2

class PromoViewModel(
    val navigator: StringProvider,
    val session: SpendRecorder,
    promoRepository: UserRepositoryImpl,
    val promoService: PromoService,
    val handle: SavedStateHandle,
) : BaseViewModel() {

    // Promo code input kept in the saved state.
    val promoCode =
        handle.getStateFlow("PROMO_CODE", InputWrapper())

    /**
     * Compose state, so any composable that reads it recomposes when it is reassigned.
     */
    val authStatus: MutableState<PurchaseUiState> = mutableStateOf(SuccessState(PromoResult("", false)))
    /**
     * Shows InitialUserState until the repository emits, and lives as long as viewModelScope.
     */
    val uiState = promoRepository.userState.stateIn(viewModelScope, i1_2.a, InitialUserState)

    /**
     * Restored after process recreation; NONE when nothing was saved.
     */
    var focusedField: FocusedField =
        handle.get<FocusedField>("focusedTextField") ?: FocusedField.NONE

    // Clears the focus and hides the keyboard, then forgets the focused field.
    suspend fun clearFocus() {
            // Each send waits for a receiver, so the events arrive in order and the saved field is
            // cleared only after both are taken.
            events.send(ClearEvent)
            events.send(TextFieldKey(false))
            focusedField = FocusedField.NONE
            handle["focusedTextField"] = focusedField
        }

    /**
     * Rendezvous channel; receiveAsFlow hands each event to only one collector.
     */
    val events = Channel<Any>()
    val textFieldEvents = events.receiveAsFlow()
}
