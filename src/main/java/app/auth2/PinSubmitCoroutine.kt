/*
 * Runs PIN tasks for IdScreenViewModel. Mode 0 stores the typed PIN in stateHolder and clears any
 * error. Other modes compare the encoded PIN with the stored login_pin, then either sign in or set
 * the incorrect-PIN error.
 */
package app.auth2

import com.symelix.qwilihub.R
import kotlinx.coroutines.CoroutineScope
import uistate.LoadingState
import util.encodePin

/**
 * Updates the entered PIN (mode 0), or checks the PIN against the stored
 * personal details and signs in (other modes).
 */
class PinSubmitCoroutine(
    val viewModel: IdScreenViewModel,
    val pin: String,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val stateFlow = viewModel.stateHolder
                stateFlow.value = stateFlow.value.copy(pin = pin, error = null)
            }
            else -> {
                val details = viewModel.personalDetails
                val args = viewModel.args
                if (details?.login_pin == encodePin(pin)) {
                    // A non-empty token signs in with the custom token. An empty token falls back
                    // to IdScreenTask mode 4.
                    if (args.token.length > 0) {
                        val token = args.token
                        viewModel.uiHolder.value = LoadingState
                        // The listener is built with false here, whereas submitVerification passes
                        // true.
                        viewModel.firebaseAuth.signInWithCustomToken(token)
                            .addOnCompleteListener(SignInCompleteListener(viewModel, false))
                    } else {
                        viewModel.runCoroutine(IdScreenTask(viewModel, 4))
                    }
                } else {
                    val state = viewModel.stateHolder
                    state.value = state.value.copy(error = R.string.error_incorrect_pin)
                }
            }
        }
    }

}
