/*
 * Keeps the promo-code form, with the code text stored in the SavedStateHandle under
 * "PROMO_OR_REFERRAL". savedState and events are public, so PromoCodeLambda can write the field's
 * error state and send focus events through the same channel the UI collects from eventFlow.
 * Network state is also exposed as a StateFlow, and the UI state is set to success in init.
 */
package app.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.UserRepositoryImpl
import app.ui.compose.AirtimeResponse
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.IdleState
import app.ui.compose.SuccessState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

internal class PromoViewModel(
  private val app: UserRepositoryImpl,
  private val navigator: StringProvider,
  networkStateMonitor: NetworkStateMonitor,
  val savedState: SavedStateHandle
) : BaseViewModel() {
  val promoCode = savedState.savedMutableState("PROMO_OR_REFERRAL")

  val uiState = createState(IdleState)

  var focusedField: PromoField = savedState["focusedTextField"] ?: PromoField.NONE
    private set

  val events = Channel<AirtimeResponse>()
  val eventFlow: Flow<AirtimeResponse> = events.receiveAsFlow()

  /**
   * Collects network state from creation onward and reads Unknown until the monitor emits.
   */
  val promoValidity = networkStateMonitor.networkState
    .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkState.Unknown)

  init {
    uiState.value = SuccessState(PromoCodeScreenUiState(false))
  }

  /**
   * Each send suspends until collected, so the focus is recorded as NONE only after the UI has
   * taken both events.
   */
  suspend fun resetFocus() {
    events.send(ClearEvent)
    events.send(BooleanSpec(false))
    focusedField = PromoField.NONE
    savedState["focusedTextField"] = focusedField
  }
}
