/*
 * Holds checkout price summary state: it reads the summary arguments from the saved state, exposes
 * their outbound trip, optional return trip and passengers, and computes a starting total price.
 * The payment processor goes to the WalletViewModel parent, and one coroutine starts only after
 * every field is set.
 */
package app.booking

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutine2.ResumableLambda
import app.coroutines3.DefaultPolicy
import app.coroutines3.NetworkStateMonitor
import app.events2.StringProvider
import app.repository.BusTripClient
import app.repository.UserRepositoryImpl
import app.ui.compose.IdleState
import wallet.WalletViewModel

class PriceSummaryViewModel(
    val repository: BusTripClient,
    val resources: StringProvider,
    networkMonitor: NetworkStateMonitor,
    paymentProcessor: UserRepositoryImpl,
    savedStateHandle: SavedStateHandle
) : WalletViewModel(paymentProcessor) {

    val args: CheckoutSummaryArgs = (android.support.v4.media.session.a.A(
        CheckoutSummaryScreenArgs::class.java,
        savedStateHandle
    ) as CheckoutSummaryScreenArgs).checkoutSummaryArgs
    val outboundTrip = args.outboundTrip
    val returnTrip = args.returnTrip
    val passengers = args.passengers
    val selection = lx.f1_2.c(null)
    // Outbound price plus return price; 0 when the outbound price is unknown
    val totalPriceState = lx.f1_2.c(0L.let {
        outboundTrip.price?.let { total ->
            (returnTrip?.price ?: it) + total
        }?:it
    })
    val loadingState = lx.f1_2.c(false)
    /**
     * Same object as loadingState, not a copy.
     */
    val isLoading = loadingState
    val screenState = a3.c_2.n(IdleState)
    val networkStatus = lx.f1_2.r(
        networkMonitor.networkState,
        viewModelScope,
        lx.i1_2.a,
        DefaultPolicy
    )

    init {
        runCoroutine(ResumableLambda(this,6))
    }
}
