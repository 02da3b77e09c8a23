/*
 * Lists the booking's passengers from PassengerDetailsViewModel and collects their details one by
 * one. Tapping a row calls onPassengerSelect with its index, and the PassengerInfo returned by the
 * details screen comes back through targetRecipient into updatePassengerDetails. FunctionError
 * events with text open the error modal. A false isAllPassengerInfoAvailable shows an error
 * caption, and Next is enabled only while uiState is Success.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.FunctionError
import com.symelix.qwilihub.common.compose.LoadingIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo
import com.symelix.qwilihub.destinations.ErrorModalDestination
import com.symelix.qwilihub.destinations.PassengerInfoScreenDestination
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * The chosen trips' passengers, one line each; tapping one opens its details.
 */
@Destination
@Composable
fun PassengerDetailsScreen(
    viewModel: PassengerDetailsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
    targetRecipient: ResultRecipient<PassengerInfoScreenDestination, PassengerInfo>
) {
    val passengers by viewModel.passengers.collectAsState()
    // This value is nullable. Null means not yet checked and shows no caption; only false shows
    // the error.
    val allEntered by viewModel.isAllPassengerInfoAvailable.collectAsState()

    // null is passed where a snackbar host would go, so errors reach the user only through the
    // modal.
    CollectViewModelEvents(viewModel.eventsFlow, navigator, null) { event ->
        if (event is FunctionError && event.message.isNotBlank()) navigator.navigate(ErrorModalDestination(event.message))
    }
    // A cancelled result changes nothing. A returned PassengerInfo goes to the view model, which
    // emits the updated passengers list.
    targetRecipient.onNavResult { if (it is NavResult.Value) viewModel.updatePassengerDetails(it.value) }

    SellScaffold(drawerState, navigator, R.string.passenger_details) {
        viewModel.outboundTrip.operatorName?.let { Text(it, style = MaterialTheme.typography.subtitle1) }
        if (viewModel.uiState is UiState.Loading) LoadingIndicator()
        passengers.forEachIndexed { index, passenger ->
            val name = listOfNotNull(passenger.first_name, passenger.last_name).joinToString(" ")
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.onPassengerSelect(index) }
                    .padding(vertical = 12.dp)
            ) {
                // Numbering is 1-based, so index 0 shows as passenger 1.
                Text(stringResource(R.string.passenger_number, index + 1), Modifier.weight(1f))
                Text(name.ifBlank { stringResource(R.string.enter_details) })
            }
        }
        // The check is against false rather than the truth of the value, so null shows nothing.
        if (allEntered == false) {
            Text(
                stringResource(R.string.error_passenger_details),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
        }
        SellButton(R.string.next, enabled = viewModel.uiState is UiState.Success) { viewModel.onNextClick() }
    }
}
