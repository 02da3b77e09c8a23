/*
 * Runs one step of the pin flow on an IdScreenViewModel, picked by action. The steps are
 * collecting repository or state updates, navigating to pin creation, validating and submitting
 * the entered pin, or clearing the session and preferences before pin setup. ResetPinLambda starts
 * actions 2 and 3, and OnTaskCompleteListener starts action 4.
 */
package app.auth2

import app.dispatch2.RepositoryCollector
import app.form.OtpError
import app.navigation2.CreatePinDestination
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.coroutines2.StateCollector
import app.events2.AppContext

// The action number selects which of the view model's steps this block runs.
class ViewModelActionLambda(
    val viewModel: IdScreenViewModel,
    completion: Continuation<*>?,
    val action: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            0 -> {
                val value = viewModel.repository.observe()
                // collectLatest cancels the collector's work on the previous value when a new one
                // arrives, and it suspends for as long as the flow runs.
                value.collectLatest(RepositoryCollector(viewModel, null, 4))
            }
            1 -> {
                viewModel.stateHolder.state.collectLatest(StateCollector(viewModel, null, 25))
            }
            2 -> {
                viewModel.navigateTo(
                    CreatePinDestination.route(
                        viewModel.resources.getString(com.symelix.qwilihub.R.string.account_reset_verified_selfie),
                        "",
                        ""
                    )
                )
            }
            3 -> {
                val str = viewModel.pinStore.value.text
                // The pin must be exactly six characters that parse as an Int: "123456" passes,
                // while "12345a" and "12345" get the OTP error.
                val orNull = if (str.isBlank() || str.length != 6 || str.toIntOrNull() == null) com.symelix.qwilihub.R.string.error_otp else null
                val anon = orNull?.let { OtpError(it) }
                if (anon != null) {
                    // The error goes to pinState while the text is read from pinStore; returning
                    // skips resetFocus and the submission.
                    viewModel.pinState.value = viewModel.pinState.value.copy(error = anon.message)
                    return
                }
                viewModel.resetFocus()
                val str2 = viewModel.pinStore.value.text
                viewModel.runCoroutine(PinSubmitCoroutine(viewModel, str2, null, 1))
            }
            else -> {
                (viewModel.userSession as AppContext).reset()
                (viewModel.userSession as AppContext).clear()
                // Preferences are cleared after the session and before the analytics event and the
                // PinSetupEvent are sent.
                viewModel.preferences.clear()
                viewModel.analytics.logEvent("new_pin_creation", "pin enter", "pin enter")
                viewModel.sendEvent(PinSetupEvent())
            }
        }
    }
}
