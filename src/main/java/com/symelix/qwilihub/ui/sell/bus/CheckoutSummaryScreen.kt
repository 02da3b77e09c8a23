/*
 * Shows the booking's price summary and runs payment through CheckoutSummaryViewModel. The screen
 * reads total, isUpdateSuccess and isUsingPoints as Compose state and turns FunctionError and
 * PaymentError events into an error modal. It also listens for two modal results: true from the ID
 * screen calls confirmTransaction, the same call the Pay button makes, and true from the spend
 * confirmation calls makePurchase. Pay is enabled only while isUpdateSuccess is true.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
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
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SpendOptions
import com.symelix.qwilihub.ui.sell.TransactionFee
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * The price summary of the booking; Pay confirms the spend and buys the tickets.
 */
@Destination
@Composable
fun CheckoutSummaryScreen(
    viewModel: CheckoutSummaryViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    completeRequest: ResultRecipient<IdScreenDestination, Boolean>,
    sendReceipt: ResultRecipient<SpendConfirmationModalDestination, Boolean>
) {
    val total by viewModel.total.collectAsState()
    val isUpdateSuccess by viewModel.isUpdateSuccess.collectAsState()
    val isUsingPoints by viewModel.isUsingPoints.collectAsState()

    CollectViewModelEvents(viewModel.eventsFlow, navigator, snackbarHostState) { event ->
        val message = when (event) {
            is FunctionError -> event.message
            is PaymentError -> event.message
            else -> ""
        }
        // Any other event gives "", and a blank error text gives a blank message too, so neither
        // opens the modal.
        if (message.isNotBlank()) navigator.navigate(ErrorModalDestination(message))
    }
    // A cancelled or false result does nothing. Only an explicit true goes on to
    // confirmTransaction.
    completeRequest.onNavResult { if (it is NavResult.Value && it.value) viewModel.confirmTransaction() }
    // makePurchase runs only after the spend confirmation modal comes back with true.
    sendReceipt.onNavResult { if (it is NavResult.Value && it.value) viewModel.makePurchase() }

    SellScaffold(drawerState, navigator, R.string.checkout_summary) {
        TripPrice(R.string.bus_outbound_trip, viewModel.outboundTrip)
        // The return leg is shown only when one was chosen. It uses the same OutboundTrip type and
        // row layout as the outbound leg.
        viewModel.returnTrip?.let { TripPrice(R.string.bus_return_trip, it) }
        Text(stringResource(R.string.passenger_count, viewModel.passengers.size))
        // total is in cents, so 12345 becomes 123.45 and shows as R123.45. The format uses the
        // default locale, so the decimal mark can differ.
        Text(stringResource(R.string.total_value, "R%.2f".format(total / 100.0)), style = MaterialTheme.typography.h6)
        // uiState is read directly rather than collected, so the indicator shows only while it is
        // Loading.
        if (viewModel.uiState is UiState.Loading) LoadingIndicator()
        SpendOptions(TransactionFee(), isUsingPoints, viewModel::onUsePointsChanged)
        SellButton(R.string.pay, enabled = isUpdateSuccess) { viewModel.confirmTransaction() }
    }
}

@Composable
private fun TripPrice(label: Int, trip: OutboundTrip) {
    Row(Modifier.fillMaxWidth()) {
        // A missing origin or destination prints as empty text on its side of the dash.
        Text("${stringResource(label)}: ${trip.origin.orEmpty()} - ${trip.destination.orEmpty()}", Modifier.weight(1f))
        // A null price shows as R0.00. Like the total, the price is divided by 100 from cents.
        Text("R%.2f".format((trip.price ?: 0L) / 100.0))
    }
}
