/*
 * Runs one of the promo screen's coroutine steps, chosen by flowid, against a shared view model.
 * Mode 0 restores focus and then shows the keyboard. Mode 1 validates the entered code and either
 * stores an error or submits the code. Any other value checks the authentication status and the
 * session, and then either relaunches itself in mode 1 or navigates to authentication.
 */
package app.promo

import app.compose.runtime.a3_2
import androidx.lifecycle.viewModelScope
import app.ui.compose.IdleState
import app.ui.compose.StringKey
import app.ui.compose.TextFieldKey
import com.symelix.qwilihub.R
import app.coroutine.v0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PromoScreenLambda(
    val flowid: Int,
    val viewModel: PromoViewModel): suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        when (flowid) {

            // Restores the focus on the saved field and shows the keyboard.
            0 -> {
                val viewModel = viewModel
                // On the view model's rendezvous channel, send suspends until a collector takes
                // the event, so the delay starts only after the focus event is received.
                viewModel.events.send(StringKey(viewModel.focusedField.name))
                delay(250L)
                viewModel.events.send(TextFieldKey(true))
            }

            // Validates the entered code and submits it.
            1 -> {
                val value = viewModel.promoCode.value.value

                // isBlank is true for "" and for whitespace such as "   ".
                if (value.isBlank()) {
                    // Writing under the key that promoCode reads makes the flow emit a copy
                    // carrying the error, while the typed text stays as it was.
                    viewModel.handle["PROMO_CODE"] =
                        viewModel.promoCode.value.copy(errorId = R.string.error_promo_code)
                } else {
                    viewModel.clearFocus()
                    viewModel.runCoroutine(a3_2(viewModel, viewModel.promoCode.value.value))
                }
            }
            else -> {
                // An idle status ends this step with no effect.
                if (viewModel.authStatus.value == IdleState) {
                    return
                }

                if (viewModel.session.isLoggedIn()) {
                    // A new instance in mode 1 runs in viewModelScope, so validation continues
                    // after the caller and is cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch(v0_2.a, block = PromoScreenLambda(1, viewModel))
                }
                    else {
                        viewModel.navigateToAuthentication()
                    }
                }
            }
        }
    }
