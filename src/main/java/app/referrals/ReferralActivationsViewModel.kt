/*
 * Holds the state of the referral activations screen. uiState starts at IdleState, and
 * construction immediately starts the fetch that writes its outcome back into uiState.
 */
package app.referrals

import app.compose.runtime.ComposeHelpers
import compose.MutableState
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.ReferredUsersFetcher
import app.repository.RetryingFlow
import app.repository.UserRepositoryImpl
import app.ui.compose.IdleState
import app.ui.compose.PurchaseUiState

class ReferralActivationsViewModel(
    val loadActivations: ReferredUsersFetcher,
    userRepository: UserRepositoryImpl,
    val resourceProvider: StringProvider
) : BaseViewModel() {

    val uiState: MutableState<PurchaseUiState> = ComposeHelpers.mutableStateOf(IdleState)

    val events: RetryingFlow = userRepository.sessionFlow

    init {
        // Case 0 selects the fetch branch. The lambda reads loadActivations, resourceProvider and
        // uiState from this instance, and all of these are set before this init block runs.
        runCoroutine(ReferralActivationsLambda(this, 0))
    }
}
