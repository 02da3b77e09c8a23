/*
 * Holds the state of the points-amount screen that EnterPointsAmountJob reads and updates. The
 * balance and status streams are turned into value flows shared in viewModelScope. Focus is
 * restored from the SavedStateHandle, and screen arguments and the amount input are built from it.
 * One-off UI actions go out through an event channel. UI and loading state are exposed read-only
 * over private mutable flows.
 */
package belralio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.repository.AppNavigator
import app.repository.PersonalDetailsRepository
import app.phone2.MappedFlow
import lx.ReadOnlyValueFlow
import lx.SharingPolicies
import lx.asEventFlow
import lx.mutableValueFlow
import lx.toValueFlow
import app.coroutines3.DefaultStatus
import app.coroutines3.StatusProvider
import app.ui.cache.createChannel
import app.events2.AuthManager
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.ui.compose.ContentState

class EnterPointsAmountViewModel constructor(
    val callback: StringProvider,
    val authManager: AuthManager,
    private val repository: PersonalDetailsRepository,
    val navigator: AppNavigator,
    statusProvider: StatusProvider,
    val handle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * Holds 0 until the mapped repository stream emits. Any positive amount checked before that
     * time gets the balance error.
     */
    val pointsBalance = MappedFlow(repository.personalDetails, 1).toValueFlow(
        viewModelScope,
        SharingPolicies.DEFAULT,
        0F
    )

    val screenArgs = android.support.v4.media.session.a.A(
        EnterPointsAmountScreenArgs::class.java,
        handle
    ) as EnterPointsAmountScreenArgs

    val amountInput = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "AMOUNT")

    /**
     * Read once at construction. The job writes this field and the saved-state key together when
     * it clears focus.
     */
    var focusedField = handle.get<PointsTextField>("focusedTextField") ?: PointsTextField.NONE

    /**
     * The job uses both suspending send and trySend on this channel, and the UI collects the
     * events through eventsFlow.
     */
    val events = createChannel()
    val eventsFlow = events.asEventFlow()

    private val uiState = mutableValueFlow(ContentState(EnterPointsAmountUiState(false)))
    val uiStateFlow = ReadOnlyValueFlow(uiState)

    private val loading = mutableValueFlow(false)
    val loadingState = ReadOnlyValueFlow(loading)

    /**
     * Holds DefaultStatus until the provider's status stream first emits.
     */
    val status = statusProvider.status.toValueFlow(
        viewModelScope,
        SharingPolicies.DEFAULT,
        DefaultStatus
    )
}
