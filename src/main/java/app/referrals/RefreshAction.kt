/*
 * Launches a coroutine that sets refreshState to true, suspends until the view model's refresh
 * returns, then sets it back to false.
 */
package app.referrals

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts a refresh of the referral list in [scope]. */
class RefreshAction(
    private val scope: CoroutineScope,
    private val viewModel: ReferralListViewModel,
    private val refreshState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            refreshState.value = true
            viewModel.refresh()
            refreshState.value = false
        }
    }
}
