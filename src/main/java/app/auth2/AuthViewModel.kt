/*
 * Keeps the phone sign-in screen's state: the phone and country-code inputs, a UI state that
 * starts as a success with empty AuthContent, the focused field and an event channel. The inputs
 * and the focus sit under SavedStateHandle keys, and the phone blocks write their updates back
 * under the same keys.
 */
package app.auth2

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import com.symelix.qwilihub.common.BaseViewModel
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.SuccessState

class AuthViewModel(val handle: SavedStateHandle) : BaseViewModel() {
    val phoneField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "PHONE")
    val phoneCodeField = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q("27", 2, handle, "PHONE_CODE")
    val uiEffects = a3.c_2.n(SuccessState(AuthContent()))
    /**
     * Restored from the handle after recreation, and NONE when nothing was stored.
     */
    var focusedField: FocusedTextField = handle.get<FocusedTextField>("focusedTextField") ?: FocusedTextField.NONE
    /**
     * This is a default rendezvous channel, so each send suspends until a collector takes the
     * event.
     */
    val events = Channel<Any>()
    val eventsFlow = events.receiveAsFlow()
    val isPinEnabled = (android.support.v4.media.session.a.A(ScreenMarker::class.java, handle) as ScreenMarker).isPinEnabled

    // Clears the focus, hides the keyboard and stores that no field is focused.
    suspend fun resetFocus() {
        with(events) {
            send(ClearEvent)
            send(BooleanSpec(false))
        }
        focusedField = FocusedTextField.NONE
        handle["focusedTextField"] = focusedField
    }
}
