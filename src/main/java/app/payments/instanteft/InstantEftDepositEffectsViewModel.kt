/*
 * Holds the injected services and a screen state that starts as a success state wrapping
 * StateContent(11); ShowSnackbarLambda gets its message strings through navigator.
 */
package app.payments.instanteft

import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.CardDepositService
import app.tracking.TikTokEventTracker
import app.ui.compose.StateContent
import app.ui.compose.SuccessState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class InstantEftDepositEffectsViewModel @Inject constructor(
    @JvmField val repository: CardDepositService,
    @JvmField val navigator: StringProvider,
    @JvmField val analytics: TikTokEventTracker
) : BaseViewModel() {
    @JvmField
    val state = MutableStateFlow(SuccessState(StateContent(11)))

    /**
     * A read-only view of state, so only code holding state itself can change it.
     */
    @JvmField
    val stateHolder = state.asStateFlow()
}
