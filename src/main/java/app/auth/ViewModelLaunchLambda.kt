/*
 * Holds the coroutine bodies AuthViewModel starts. Kind 0 watches login, kind 1 forwards session
 * events to SessionEventAction, and any other kind navigates straight to authentication.
 */
package app.auth

import app.session.SessionEventAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Coroutines launched by [AuthViewModel]; [kind] selects the work. */
class ViewModelLaunchLambda(
    val kind: Int,
    val viewModel: AuthViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // collectLatest cancels the running handler when a newer login value arrives.
                viewModel.login.collectLatest(ViewModelActionLambda(0, viewModel, false))
            }
            1 -> {
                viewModel.session.sessionEvents.collectLatest(SessionEventAction(viewModel, 5))
            }
            else -> {
                viewModel.navigateToAuthentication()
            }
        }
    }
}
