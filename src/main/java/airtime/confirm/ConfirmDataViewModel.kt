/*
 * Holds the state that ConfirmDataQuoteLambda reads and writes while a data quote is confirmed.
 * Screen arguments taken from the SavedStateHandle supply the quote response, account id and
 * network. The selected quote, the loading flag and uiState are mutable holders the lambda
 * changes, with read-only views for observers. uiState begins as an unconfirmed SuccessState
 * rather than IdleState, which lets the lambda's IdleState guard pass on the first call.
 */
package airtime.confirm

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines3.InitialNetworkState
import app.coroutines3.NetworkStateMonitor
import app.events2.SpendRecorder
import app.events2.StringProvider
import app.repository.PaymentProcessor
import app.repository.PaymentRepository
import app.tracking.TikTokEventTracker
import wallet.WalletViewModel
import app.ui.compose.IdleState
import app.ui.compose.SuccessState
import com.symelix.qwilihub.data.local.entities.global.DataQuoteResponse
import com.symelix.qwilihub.data.local.entities.global.Quote
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import lx.i1_2

class ConfirmDataViewModel(
    paymentProcessor: PaymentProcessor,
    paymentRepository: PaymentRepository,
    stringProvider: StringProvider,
    networkStateMonitor: NetworkStateMonitor,
    spendRecorder: SpendRecorder,
    analytics: TikTokEventTracker,
    handle: SavedStateHandle
) : WalletViewModel(paymentProcessor) {

    /**
     * args is built once at construction, and the fields below copy their values from it.
     */
    private val args: GlobalQuotationsScreenArgs =
        android.support.v4.media.session.a.A(GlobalQuotationsScreenArgs::class.java, handle)
    val quoteResponse: DataQuoteResponse = args.quote
    val quotesState = MutableStateFlow(quoteResponse.quotes)
    val accountId: String = args.phoneNumber
    val pendingState = MutableStateFlow(args.network)
    /**
     * Typed Any because it holds IdleState, SuccessState or ErrorState objects.
     */
    val uiState: MutableState<Any> = mutableStateOf(IdleState)
    val selectedQuoteFlow: MutableStateFlow<Quote?> = MutableStateFlow(null)
    val selectedQuoteReadOnly: StateFlow<Quote?> = selectedQuoteFlow.asStateFlow()
    val loadingFlow2: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val loadingReadOnly: StateFlow<Boolean?> = loadingFlow2.asStateFlow()
    val paymentRepository: PaymentRepository = paymentRepository
    val stringProvider: StringProvider = stringProvider
    val spendRecorder: SpendRecorder = spendRecorder
    val analytics: TikTokEventTracker = analytics

    /**
     * Reads InitialNetworkState until the monitor's flow first emits within viewModelScope.
     */
    val connectionState = networkStateMonitor.networkState.stateIn(
        viewModelScope,
        i1_2.a,
        InitialNetworkState
    )

    /**
     * Runs after the property initializers, so it replaces the IdleState from uiState's
     * declaration; the false flag contrasts with the true set after a successful confirm.
     */
    init {
        // Start in the not yet confirmed state.
        uiState.value = SuccessState(UniqueState("", false))
    }
}
