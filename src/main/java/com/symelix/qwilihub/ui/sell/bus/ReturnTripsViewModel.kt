/*
 * Loads the return legs for the outbound trip passed in the navigation arguments and publishes
 * them for the trips list. Creating the view model starts getReturnTrips. That call sets Loading,
 * asks the repository with the trip's pollNextLeg and the current cart id, and on success stores
 * the trips and any new cart id. A refused response or a failed call sets an error state and also
 * sends a FunctionError event. Choosing a trip copies the latest cart id and that trip into the
 * trip arguments and opens passenger details.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.FunctionError
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import com.symelix.qwilihub.data.repo.BusBookingRepository
import com.symelix.qwilihub.destinations.PassengerDetailsScreenDestination
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The return trips that go with the chosen outbound trip; the chosen one goes on to the
 * passengers' details.
 */
@HiltViewModel
class ReturnTripsViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val busBookingRepository: BusBookingRepository,
    private val resources: ResourcesProvider
) : BaseViewModel() {

    private val tripDetailsArgs = handle.navArgs<ReturnTripsScreenArgs>().tripDetailsArgs
    val passengerCount = tripDetailsArgs.passengers.size

    private val mutableTrips = MutableStateFlow<List<OutboundTrip>>(emptyList())
    val trips: StateFlow<List<OutboundTrip>> = mutableTrips.asStateFlow()

    /**
     * This is a var because a response may carry a new cart id. Later fetches and the next screen
     * both use the newest one.
     */
    private var cartId = tripDetailsArgs.cartId

    var uiState by mutableStateOf<UiState<ReturnTripsScreenUiState>>(UiState.Loading)

    init {
        getReturnTrips()
    }

    fun getReturnTrips() = runCoroutine {
        uiState = UiState.Loading
        // A null pollNextLeg is sent as an empty string rather than skipping the request.
        when (val result = busBookingRepository.getReturnTrips(tripDetailsArgs.trip.pollNextLeg.orEmpty(), cartId)) {
            is ResultOf.Success -> {
                val response = result.value
                if (response.success) {
                    // When the response carries no cart id, the previous one is kept.
                    cartId = response.cartId ?: cartId
                    mutableTrips.value = response.trips
                    uiState = UiState.Success(ReturnTripsScreenUiState(isSuccess = true))
                } else {
                    // statusText wins over error, and the same text goes to both the error state
                    // and the event.
                    uiState = UiState.Error(response.statusText ?: response.error)
                    sendEvent(FunctionError(response.statusText ?: response.error))
                }
            }
            is ResultOf.Failure -> {
                uiState = UiState.Error(resources.getString(R.string.error_try_again))
                sendEvent(FunctionError(resources.getString(R.string.error_try_again)))
            }
        }
    }

    fun onTripSelected(trip: OutboundTrip) = runCoroutine {
        navigateTo(PassengerDetailsScreenDestination(tripDetailsArgs.copy(cartId = cartId, returnTrip = trip)))
    }
}
