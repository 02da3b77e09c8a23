package airtime.quotation

import analytics.Analytics
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteResponse
import common.ResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import network.NetworkMonitor
import network.UnknownStatus
import payment3.PaymentViewModel
import repository.GlobalAirtimeRepository
import app.repository.UserRepository
import uistate.ContentState
import uistate.LoadingState
import uistate.UiState

/**
 * GlobalAirtimeViewModel — ViewModel for confirming a global airtime quote.
 *
 * Allows the user to confirm the purchase.
 */
class GlobalAirtimeViewModel(
    repository: UserRepository,
    val repo: GlobalAirtimeRepository,
    val resources: ResourceProvider,
    networkMonitor: NetworkMonitor,
    val analytics: Analytics,
    handle: SavedStateHandle
) : PaymentViewModel(repository) {

    // --------------- Route argument declarations ----------------------------

    /** Airtime quote from the navigation arguments. */
    val quoteHolder: MutableStateFlow<AirtimeQuoteResponse?>

    /** Purchase amount. */
    val amountHolder: MutableStateFlow<Long>

    /** Recipient phone number. */
    val phoneHolder: MutableStateFlow<String>

    /** Network provider name. */
    val networkHolder: MutableStateFlow<String>

    // --------------- UI state ------------------------------------------------

    /** Screen UI state. */
    val uiHolder: MutableState<UiState>

    /** Network status. */
    val uiState: StateFlow<Any>

    /**
     * The properties above have no initializers and are each assigned exactly once here.
     */
    init {
        // Read the screen arguments from the saved state.
        val args = android.support.v4.media.session.a.A(
            GlobalAirtimeQuotationScreenArgs::class.java,
            handle
        ) as GlobalAirtimeQuotationScreenArgs
        // Nullable so the request can handle a missing quote; ConfirmAirtimeCoroutine then sends
        // an empty id.
        quoteHolder = MutableStateFlow<AirtimeQuoteResponse?>(args.quote)
        amountHolder = MutableStateFlow(args.amount)
        phoneHolder = MutableStateFlow(args.phoneNumber)
        networkHolder = MutableStateFlow(args.network)
        // Starts at LoadingState but is replaced before init ends, so observers first see the
        // content state.
        uiHolder = mutableStateOf<UiState>(LoadingState)

        // UnknownStatus until the first network emission, which the confirm path does not treat as
        // offline.
        uiState = networkMonitor.networkState.stateIn(viewModelScope, SharingStarted.Eagerly, UnknownStatus)
        // No confirmation text and false at first; handleResponse sets the message and true after
        // a successful purchase.
        uiHolder.value = ContentState(QuotationContent("", false))
    }
}
