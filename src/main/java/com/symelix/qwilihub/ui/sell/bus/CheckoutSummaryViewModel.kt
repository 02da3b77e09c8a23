/*
 * Drives the bus checkout summary: as soon as it is created it sends the chosen trips, passengers
 * and contact details to the backend cart, and it then lets the user confirm and pay. All inputs
 * come from navigation arguments in the SavedStateHandle. The cart update's outcome is published
 * through response, isUpdateSuccess and the Compose uiState. confirmTransaction opens a
 * confirmation modal showing the total. makePurchase buys only after the cart update has settled
 * and the network is not reported disconnected, then moves to the success screen. Failures are
 * sent as events carrying a message, and uiState is set to Error.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.common.FunctionError
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.bus.Trip
import com.symelix.qwilihub.data.local.entities.bus.UpdateCartResponse
import com.symelix.qwilihub.data.repo.BusBookingRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.PaymentSuccessScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class CheckoutSummaryViewModel @Inject constructor(
    private val busBookingRepository: BusBookingRepository,
    private val resources: ResourcesProvider,
    private val connectivityService: ConnectivityService,
    userRepo: UserRepository,
    handle: SavedStateHandle
) : BaseSpendViewModel(userRepo) {
    /**
     * Set only after a cart update whose response reports success; it stays null on a Failure
     * result or when success is false.
     */
    private val _response = MutableStateFlow<UpdateCartResponse?>(null)
    var response: StateFlow<UpdateCartResponse?> = _response

    /**
     * Cart id, trips, passengers, ticket types and contact details are read once from the
     * navigation arguments and never reassigned here.
     */
    private val checkoutSummaryArgs = handle.navArgs<CheckoutSummaryScreenArgs>().checkoutSummaryArgs

    val outboundTrip = checkoutSummaryArgs.outboundTrip
    val returnTrip = checkoutSummaryArgs.returnTrip
    val passengers = checkoutSummaryArgs.passengers

    // Zero when the outbound trip has no price
    var total = MutableStateFlow(
        outboundTrip.price?.let { it + (returnTrip?.price ?: 0L) } ?: 0L
    )

    private val _updateSuccess = MutableStateFlow(false)
    val isUpdateSuccess: StateFlow<Boolean> = _updateSuccess

    /**
     * Starts as Loading, so makePurchase ignores calls until updateCart has settled to Success or
     * Error.
     */
    var uiState by mutableStateOf<UiState<CheckoutSummaryScreenUiState>>(UiState.Loading)

    /**
     * Eager sharing starts collecting at creation, so makePurchase reads the latest status; the
     * value is Unknown until the first emission.
     */
    private val networkStatus =
        connectivityService.networkStatus.stateIn(
            viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown
        )

    init {
        updateCart()
    }

    /*
    Sends the selected trip, passengers and contact details to the backend cart
    */
    private fun updateCart() = runCoroutine {
        // A missing trip id is sent as an empty string rather than skipping the request.
        val tripId = outboundTrip.tripId
        val trip = Trip(
            passengers = passengers.toList(),
            ticket_types = checkoutSummaryArgs.ticketTypes.ticket_types
        )
        when (val updateCart = busBookingRepository.updateTrip(
            checkoutSummaryArgs.cartId, trip, tripId ?: "", checkoutSummaryArgs.customerEmail,
            checkoutSummaryArgs.whatsAppNumber
        )) {
            is ResultOf.Success -> updateCart.value.run {
                // A Success result can still report success false; that case raises statusText, or
                // an empty message, as the error.
                if (success) {
                    _response.value = this
                    _updateSuccess.update { true }
                    uiState = UiState.Success(CheckoutSummaryScreenUiState(isUpdateSuccess = true))
                } else {
                    sendEvent(FunctionError(statusText ?: ""))
                    uiState = UiState.Error()
                }
            }

            is ResultOf.Failure -> {
                // Transport failures show a generic retry string, not any backend text.
                sendEvent(FunctionError(resources.getString(R.string.error_try_again)))
                uiState = UiState.Error()
            }
        }
    }


    /**
     * Total is in minor units, so outbound 1500 plus return 2000 gives 3500, passed as 35.0 to the
     * confirmation text.
     */
    fun confirmTransaction() = runCoroutine {
        navigateTo(
            SpendConfirmationModalDestination(
                resources.getString(
                    R.string.transaction_confirmation_text, total.value.toDouble() / 100
                )
            )
        )
    }

    fun makePurchase() = runCoroutine {
        // Also rejects repeat taps while a purchase is in flight, because Loading is set just
        // below before the request.
        if (uiState == UiState.Loading) return@runCoroutine

        // Only an explicit Disconnected blocks the purchase; Unknown lets it proceed.
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resources.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }
        uiState = UiState.Loading

        when (val response = busBookingRepository.makeNewPurchase(
            checkoutSummaryArgs.cartId, isUsingPoints().value, total.value,
            transactionReference, checkoutSummaryArgs.notificationChannel,
            checkoutSummaryArgs.customerEmail
        )) {
            is ResultOf.Success -> {
                response.value.run {
                    // An empty purchaseId counts as a failed purchase even though the call
                    // returned Success.
                    if (purchaseId.isNotEmpty()) {
                        uiState = UiState.Success(CheckoutSummaryScreenUiState())
                        val destination = PaymentSuccessScreenDestination(
                            purchaseId, transactionReference, checkoutSummaryArgs.customerEmail,
                            checkoutSummaryArgs.notificationChannel,
                            checkoutSummaryArgs.whatsAppNumber
                        )
                        // With inclusive set, Home and every screen above it leave the back stack,
                        // so Back from the success screen cannot return to checkout.
                        navigateTo(destination) {
                            popUpTo(HomeScreenDestination.route) {
                                inclusive = true
                            }
                        }
                    } else {
                        uiState = UiState.Error()
                        sendEvent(PaymentError(statusText ?: ""))
                        return@runCoroutine
                    }
                }
            }

            is ResultOf.Failure -> {
                uiState = UiState.Error()
                sendEvent(PaymentError(resources.getString(R.string.error_try_again)))
            }
        }
    }
}
