/*
 * Lists the passengers AddPassengerTypeViewModel holds, one row each with category, age and
 * wheelchair need. While showModal is true it also shows PassengerTypeModal, with the modal's
 * inputs wired to the view model's handlers. Done wraps the current list in PassengerTypeData and
 * returns it through the ResultBackNavigator.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.bus.PassengerTypeData
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * The passengers of the search, one line each; Add opens the passenger type modal and Done hands
 * the list back to the search.
 */
@Destination
@Composable
fun AddPassengerTypeScreen(
    viewModel: AddPassengerTypeViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
    resultNavigator: ResultBackNavigator<PassengerTypeData>
) {
    val passengers by viewModel.passengers.collectAsState()
    val showModal by viewModel.showModal.collectAsState()
    val selectedTab by viewModel.selectedTab.collectAsState()
    val age by viewModel.age.collectAsState()
    val wheelchair by viewModel.wheelchair.collectAsState()

    // The modal exists only while showModal is true; onAddClick opens it, and onDismiss or a
    // confirm that adds a passenger closes it.
    if (showModal) {
        PassengerTypeModal(
            age = age,
            ageOptions = viewModel.ageOptions,
            onAgeChanged = viewModel::onAgeChanged,
            wheelchair = wheelchair,
            wheelchairStateChanged = viewModel::onWheelchairChanged,
            passengerTypes = viewModel.passengerTypes,
            selectedTab = selectedTab,
            onTabChanged = viewModel::onTabChanged,
            onDismiss = viewModel::onDismiss,
            onConfirm = viewModel::onConfirm
        )
    }
    SellScaffold(drawerState, navigator, R.string.hint_no_of_passengers) {
        Text(passengerSummary(passengers))
        passengers.forEachIndexed { index, passenger ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                val category = PassengerCategory.of(passenger.category)
                // listOfNotNull drops what is absent. An adult without wheelchair need shows only
                // the category name, while a youth of 12 needing a wheelchair shows the name, 12
                // and the wheelchair text.
                val details = listOfNotNull(
                    category.displayName,
                    passenger.age?.toString(),
                    if (passenger.wheelchair == true) stringResource(R.string.weelchair_access) else null
                )
                Text(details.joinToString(", "), Modifier.weight(1f))
                // Remove is hidden for a lone passenger, matching onRemove's own guard.
                if (passengers.size > 1) {
                    // The index is the row's position at this composition and goes to onRemove as
                    // is.
                    TextButton(onClick = { viewModel.onRemove(index) }) { Text(stringResource(R.string.remove)) }
                }
            }
        }
        TextButton(onClick = viewModel::onAddClick) { Text(stringResource(R.string.add_passenger)) }
        // Done returns the list as it stands; the search receives it as PassengerTypeData.
        SellButton(R.string.passenger_done) { resultNavigator.navigateBack(PassengerTypeData(passengers)) }
    }
}
