/*
 * Runs one step of the pin-reset flow on an IdScreenViewModel, picked by action. The steps are
 * starting pin validation in viewModelScope, raising one of two UI flags, showing a
 * contact-support error, or clearing the session before pin creation. OnTaskCompleteListener runs
 * that last step after a successful task.
 */
package app.auth2

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.events2.AppContext
import app.ui.compose.ErrorState

// The action number selects which of the view model's steps this block runs.
class ResetPinLambda(
    val viewModel: IdScreenViewModel,
    completion: Continuation<*>?,
    val action: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            0 -> {
                viewModel.viewModelScope.launch(ix.v0_2.a, block = ViewModelActionLambda(viewModel, null, 3))
            }
            1 -> {
                // Only an explicit true picks flag A; a null personalDetails or a null flag raises
                // flag B.
                if (viewModel.personalDetails?.is_biometric_enrolled == true) {
                    viewModel.uiEffectsFlagA.value = true
                } else {
                    viewModel.uiEffectsFlagB.value = true
                }
            }
            2 -> {
                viewModel.uiHolder.value =
                    ErrorState(
                        viewModel.resources.format(com.symelix.qwilihub.R.string.contact_support_to_reset_pin, viewModel.phoneState.value),
                        6
                    )
            }
            else -> {
                (viewModel.userSession as AppContext).reset()
                (viewModel.userSession as AppContext).clear()
                // Runs after the session has been reset and cleared; action 2 navigates to pin
                // creation with the verified-selfie message.
                viewModel.runCoroutine(ViewModelActionLambda(viewModel, null, 2))
            }
        }
    }
}
