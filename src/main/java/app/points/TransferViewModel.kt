/*
 * Holds the state of the transfer screen. Three text fields are kept in SavedStateHandle under the
 * keys "RECIPIENT", "AMOUNT" and "ORDER_NUMBER", which the action classes also read and write. The
 * view model also holds the focused field, a UI state, a flow derived from network status and an
 * event channel exposed as a flow. The action classes work through this state and start coroutines
 * with runCoroutine.
 */
package app.points

import app.compose.runtime.g2_2
import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import core.SessionManager
import app.events2.StringProvider
import app.repository.PaymentRepository
import app.repository.UserRepository
import kotlin.random.Random
import kx.h_2
import lx.a1_2
import lx.d_2
import lx.f1_2
import lx.i1_2
import network.InitialConnectionState
import network.NetworkMonitor
import app.tracking.TikTokEventTracker
import ui.ClearFocusEvent
import ui.ContentState
import ui.KeyboardEvent
import ui.LoadingState
import wallet.WalletViewModel

class TransferViewModel(
  userRepository: UserRepository,
  val paymentRepository: PaymentRepository,
  val stringProvider: StringProvider,
  val userSession: SessionManager,
  val analytics: AnalyticsTracker,
  val featureFlags: TikTokEventTracker,
  networkMonitor: NetworkMonitor,
  val savedStateHandle: SavedStateHandle
) : WalletViewModel(userRepository) {

  /**
   * This is a random number from 0 to 9999 in string form, sent with the visit event. It is not
   * unique, since two screens can draw the same value.
   */
  val transactionId: String = Random.nextInt(0, 10000).toString()

  val merchantName: String = "Mukuru"

  val recipientField: a1_2 = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedStateHandle, "RECIPIENT")

  val amountField: a1_2 = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedStateHandle, "AMOUNT")

  val orderNumberField: a1_2 = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedStateHandle, "ORDER_NUMBER")

  val uiState: g2_2 = a3.c_2.n(LoadingState)

  /**
   * This restores the focused field after process recreation and falls back to NONE when nothing
   * was saved.
   */
  var focusedField: FocusedField = savedStateHandle.get<FocusedField>("focusedTextField") ?: FocusedField.NONE

  val canSubmit: a1_2 = f1_2.r(networkMonitor.status, viewModelScope, i1_2.a, InitialConnectionState)

  /**
   * Kotlin initializes properties in declaration order, so events and eventFlow declared below are
   * not yet set while this block runs.
   */
  init {
    analytics.trackEvent("Mukuru", "Visited Mukuru Page", transactionId)
    analytics.trackPageView("Mukuru Page Visit")
    // The state moves from LoadingState to content at once, with TransferUiState(false).
    uiState.value = ContentState(TransferUiState(false))
  }

  val events: h_2 = oc.f_2.d(0, 7, null)

  val eventFlow: d_2 = f1_2.q(events)

  /** Hides the keyboard, drops the focus and forgets the focused field. */
  suspend fun clearFocus() {
    events.l(ClearFocusEvent)
    events.l(KeyboardEvent(false))
    focusedField = FocusedField.NONE
    // Saving NONE here keeps a restored screen from trying to refocus a field.
    savedStateHandle["focusedTextField"] = focusedField
  }
}
