/*
 * Runs the bus trip search from the screen's navigation arguments and passes the chosen outbound
 * trip on. init starts searchTrips once, and the screen may call it again. searchTrips asks the
 * repository up to MAX_SEARCHES times, keeps the latest cart id and publishes the trips and
 * uiState. onTripSelected packs cartId, the trip and the search arguments into TripDetailsArgs and
 * picks the next destination from the return date.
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
import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs
import com.symelix.qwilihub.data.repo.BusBookingRepository
import com.symelix.qwilihub.destinations.PassengerDetailsScreenDestination
import com.symelix.qwilihub.destinations.ReturnTripsScreenDestination
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Searches the outbound trips of the bus search, asking again while the search is still running,
 * and goes on with the chosen trip: to the return trips when there is a return date, else to the
 * passengers' details.
 */
@HiltViewModel
class OutBoundTripsListViewModel @Inject constructor(
    private val busBookingRepository: BusBookingRepository,
    private val resources: ResourcesProvider,
    handle: SavedStateHandle
) : BaseViewModel() {

    val tripSearchArgs = handle.navArgs<OutBoundTripsListScreenArgs>().tripSearchArgs
    /**
     * This is simply the size of the passengers list in the search arguments.
     */
    val passengerCount = tripSearchArgs.passengers.size

    private val mutableTrips = MutableStateFlow<List<OutboundTrip>>(emptyList())
    val trips: StateFlow<List<OutboundTrip>> = mutableTrips.asStateFlow()

    /**
     * Stays empty until a successful answer carries a cart id. A later answer without one keeps
     * the earlier id, and onTripSelected sends whatever id is held at that moment.
     */
    private var cartId = ""

    var uiState by mutableStateOf<UiState<OutBoundTripsScreenUiState>>(UiState.Loading)

    init {
        searchTrips()
    }

    fun searchTrips() = runCoroutine {
        // This resets to Loading on every call, so a repeated search replaces an earlier Error or
        // Success.
        uiState = UiState.Loading
        // attempt runs from 0 to 4. A failed answer or a non-empty list returns at once, and an
        // empty list on the last attempt is accepted.
        repeat(MAX_SEARCHES) { attempt ->
            when (val result = busBookingRepository.searchTrips(
                tripSearchArgs.departureDate,
                tripSearchArgs.originCity.cityId.orEmpty(),
                tripSearchArgs.destinationCity.cityId.orEmpty(),
                tripSearchArgs.returnDate.orEmpty(),
                tripSearchArgs.passengers
            )) {
                is ResultOf.Success -> {
                    val response = result.value
                    if (!response.success) {
                        // statusText is used when present, otherwise error. A refusal ends the
                        // search at once, with no further attempts.
                        uiState = UiState.Error(response.statusText ?: response.error)
                        sendEvent(FunctionError(response.statusText ?: response.error))
                        return@runCoroutine
                    }
                    // The ?: keeps the previous cart id when this answer has none.
                    cartId = response.cartId ?: cartId
                    // The search runs on; an empty answer is asked again until trips come.
                    if (response.outboundTrips.isNotEmpty() || attempt == MAX_SEARCHES - 1) {
                        // On the fifth empty answer the empty list is published with Success, so
                        // the screen shows no trips rather than an error.
                        mutableTrips.value = response.outboundTrips
                        uiState = UiState.Success(OutBoundTripsScreenUiState(isSuccess = true))
                        return@runCoroutine
                    }
                }
                is ResultOf.Failure -> {
                    // A transport failure is not retried. The screen gets the same try-again text
                    // as both state and event.
                    uiState = UiState.Error(resources.getString(R.string.error_try_again))
                    sendEvent(FunctionError(resources.getString(R.string.error_try_again)))
                    return@runCoroutine
                }
            }
            // This is reached only after an empty, successful answer on attempts 0 to 3. There are
            // at most four waits, about 8 seconds in total plus the call times.
            delay(SEARCH_INTERVAL_MILLIS)
        }
    }

    fun onTripSelected(trip: OutboundTrip) = runCoroutine {
        // returnTrip is still null here, because the return leg has not been chosen yet.
        val details = TripDetailsArgs(
            cartId = cartId,
            trip = trip,
            departureDate = tripSearchArgs.departureDate,
            passengers = tripSearchArgs.passengers,
            returnTrip = null,
            returnDate = tripSearchArgs.returnDate
        )
        // A null or blank return date goes straight to passenger details. Otherwise the return
        // trips screen receives the same details.
        navigateTo(
            if (tripSearchArgs.returnDate.isNullOrBlank()) PassengerDetailsScreenDestination(details)
            else ReturnTripsScreenDestination(details)
        )
    }

    companion object {
        /**
         * With 5 searches 2000 ms apart, the last request starts about 8 seconds after the first
         * when every answer is empty.
         */
        private const val MAX_SEARCHES = 5
        private const val SEARCH_INTERVAL_MILLIS = 2000L
    }
}
