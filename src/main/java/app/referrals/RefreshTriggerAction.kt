package app.referrals

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts a refresh of the referral list in [scope]; used as the pull-to-refresh callback. */
class RefreshTriggerAction(
    private val scope: CoroutineScope,
    private val viewModel: ReferralListViewModel,
    private val refreshState: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Sets the refreshing flag before viewModel.refresh() and clears it once the call returns; the
     * pull-refresh indicator reads this flag.
     */
    override fun invoke() {
        scope.launch {
            refreshState.value = true
            viewModel.refresh()
            refreshState.value = false
        }
    }
}
