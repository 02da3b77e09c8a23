/*
 * Shows the outbound trips and the return trips with one shared list. Each screen collects its
 * view model's trips and routes the view model's error events to the error modal. It then hands
 * uiState, the passenger count and the selection callback to TripList. TripList chooses by state:
 * Loading shows the indicator, Success with no trips shows the empty message, and anything else
 * draws the trips as tappable cards.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.FunctionError
import com.symelix.qwilihub.common.compose.LoadingIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import com.symelix.qwilihub.destinations.ErrorModalDestination
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.Flow

/**
 * The outbound trips of the search; tapping one chooses it.
 */
@Destination
@Composable
fun OutboundTripsScreen(
    viewModel: OutBoundTripsListViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator
) {
    val trips by viewModel.trips.collectAsState()
    CollectTripEvents(viewModel.eventsFlow, navigator)
    SellScaffold(drawerState, navigator, R.string.bus_outbound_trips) {
        TripList(viewModel.uiState, trips, viewModel.passengerCount, viewModel::onTripSelected)
    }
}

/**
 * The return trips for the chosen outbound trip; tapping one chooses it.
 */
@Destination
@Composable
fun ReturnTripsScreen(
    viewModel: ReturnTripsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator
) {
    val trips by viewModel.trips.collectAsState()
    CollectTripEvents(viewModel.eventsFlow, navigator)
    SellScaffold(drawerState, navigator, R.string.bus_return_trips) {
        TripList(viewModel.uiState, trips, viewModel.passengerCount, viewModel::onTripSelected)
    }
}

@Composable
private fun CollectTripEvents(eventsFlow: Flow<Any>, navigator: DestinationsNavigator) {
    // No snackbar host is passed, and only a FunctionError with non-blank text opens the error
    // modal.
    CollectViewModelEvents(eventsFlow, navigator, null) { event ->
        if (event is FunctionError && event.message.isNotBlank()) navigator.navigate(ErrorModalDestination(event.message))
    }
}

@Composable
private fun TripList(
    uiState: UiState<*>,
    trips: List<OutboundTrip>,
    passengerCount: Int,
    onTripSelected: (OutboundTrip) -> Unit
) {
    // Branch order matters: Loading wins even when trips from an earlier fetch are still held.
    when {
        uiState is UiState.Loading -> LoadingIndicator()
        // An Error state falls to the last branch, which draws whatever trips are held, so an
        // empty list draws nothing.
        uiState is UiState.Success && trips.isEmpty() -> Text(stringResource(R.string.bus_no_trips))
        else -> trips.forEach { trip ->
            Box(Modifier.clickable { onTripSelected(trip) }) { BusListItemCard(trip, passengerCount) }
        }
    }
}
