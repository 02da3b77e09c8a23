/*
 * Holds the state of the deposit-method screen: three deposit options, a default fee notice,
 * loading and dialog flags exposed as read-only flows, and the network state. Construction assigns
 * every flow, starts suspend case 0 and then publishes the options. The action references and
 * suspend lambdas read and write these flows from outside the class.
 */
package app.deposit

import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.DepositFeesStructureJson
import app.repository.BaseUrlConnectionChecker
import app.repository.UserRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import lx.i1_2
import app.coroutines3.InitialState
import app.coroutines3.NetworkStateMonitor
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider

class DepositViewModel(
    val resourceProvider: StringProvider,
    val depositService: UserRepositoryImpl,
    val dispatchers: BaseUrlConnectionChecker,
    networkMonitor: NetworkStateMonitor
) : BaseViewModel() {
    /**
     * Must be assigned before the default suspend case runs, because that case reads its type to
     * choose a route.
     */
    lateinit var chosenDepositType: DepositType
    val depositOptions: MutableStateFlow<List<DepositType>>
    val pendingTransactions: MutableStateFlow<List<DepositType>>
    val feeStructures: MutableStateFlow<List<DepositFeesStructureJson>>
    val loading: MutableStateFlow<Boolean>
    val loadingState: StateFlow<Boolean>
    val dialogVisible: MutableStateFlow<Boolean>
    val dialogVisibleState: StateFlow<Boolean>
    val uiState: StateFlow<Any?>

    init {
        this.depositOptions = MutableStateFlow(emptyList())
        this.pendingTransactions = MutableStateFlow(emptyList())
        // Seeded with one fixed fee notice instead of an empty list, so the screen has something
        // to show before anything else is assigned.
        this.feeStructures = MutableStateFlow(listOf(DepositFeesStructureJson(
            "2 free deposits per day (effective 1 February)",
            "You can make a deposit two times per day, free of charge. If you deposit more than twice per day, you will be charged an admin fee of R10 per additional deposit.",
            "R10"
        )))
        this.loading = MutableStateFlow(false)
        this.loadingState = loading.asStateFlow()
        this.dialogVisible = MutableStateFlow(false)
        this.dialogVisibleState = dialogVisible.asStateFlow()
        // Turns the monitor's flow into a StateFlow scoped to this view model. Its value is
        // InitialState until the monitor emits.
        this.uiState = networkMonitor.networkState.stateIn(viewModelScope, i1_2.a, InitialState)
        runCoroutine(DepositSuspendLambda(this, 0))
        depositOptions.value = listOf(
            DepositType(DepositChannel.IN_STORE, resourceProvider.getString(R.string.in_store), R.drawable.vd_store),
            DepositType(DepositChannel.EFT, resourceProvider.getString(R.string.instant_eft), R.drawable.vd_bank),
            DepositType(DepositChannel.CARD, resourceProvider.getString(R.string.card), R.drawable.vd_card)
        )
    }
}
