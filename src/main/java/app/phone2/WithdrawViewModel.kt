/*
 * Holds the withdraw screen's state, which SendTransferLambda and SubmitAmountLambda read and
 * write. Saved state provides the screen args, the amount field under "AMOUNT" and the focused
 * field under "focusedTextField". It exposes the wallet balance, network state, an event channel
 * and its flow, and the transfer and loading states.
 */
package app.phone2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.repository.UserRepositoryImpl
import app.repository.MoneyTransferService
import app.events2.StringProvider
import app.events2.SpendRecorder
import com.symelix.qwilihub.common.BaseViewModel
import app.coroutines3.NetworkStateMonitor
import app.coroutines3.DefaultPolicy
import app.ui.compose.SuccessState
import app.ui.cache.CommonUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class WithdrawViewModel(
    val stringProvider: StringProvider,
    val settings: SpendRecorder,
    val accountStore: UserRepositoryImpl,
    val api: MoneyTransferService,
    networkMonitor: NetworkStateMonitor,
    val savedState: SavedStateHandle
) : BaseViewModel() {

    /**
     * The balance reads 0 until the account flow produces a value, so an early validation compares
     * against zero.
     */
    val walletBalance =
        StateFlowCollector(
            accountStore.personalDetailsFlow,
            0
        ).stateIn(
            viewModelScope,
            lx.i1_2.a,
            0L
        )

    val args: EnterMoneyAmountScreenArgs =
        android.support.v4.media.session.a.A(
            EnterMoneyAmountScreenArgs::class.java,
            savedState
        ) as EnterMoneyAmountScreenArgs

    val amountField =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(
            null,
            3,
            savedState,
            "AMOUNT"
        )

    /**
     * Falls back to NONE when saved state has no focused field.
     */
    var focusedField: FocusedField = savedState.get<FocusedField>("focusedTextField")
        ?: FocusedField.NONE

    val events =
        CommonUtils.createChannel(0, 7, null)
    val eventFlow =
        lx.f1_2.q(events)


    /**
     * The initial value is not LoadingState, so the first send passes the in-progress guard.
     */
    val amountMutable = MutableStateFlow<Any>(SuccessState(TransferState(false)))
    val amountState = amountMutable.asStateFlow()


    val loadingMutable =
        MutableStateFlow(false)
    val loadingState = loadingMutable.asStateFlow()

    /**
     * The state starts as DefaultPolicy, and SendTransferLambda only blocks sends once it equals
     * NoConnection.
     */
    val networkState = networkMonitor.networkState.stateIn(
        viewModelScope,
        lx.i1_2.a,
        DefaultPolicy
    )

}
