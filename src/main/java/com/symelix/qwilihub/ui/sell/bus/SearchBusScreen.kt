/*
 * Draws the bus search form from SearchBusViewModel's state flows and sends every tap back to the
 * view model. The city fields open CitySelectionDialog while citySelection is non-null. The date
 * fields open the platform date picker. The passengers field opens the passenger-type screen,
 * whose chosen list comes back through resultRecipient. Error events that carry text open the
 * error modal. The Search button leaves validation and navigation to the view model.
 */
package com.symelix.qwilihub.ui.sell.bus

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.FunctionError
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import com.symelix.qwilihub.data.local.entities.bus.PassengerTypeData
import com.symelix.qwilihub.destinations.AddPassengerTypeScreenDestination
import com.symelix.qwilihub.destinations.ErrorModalDestination
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SellTextField
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import java.time.LocalDate

/**
 * Searches bus trips: origin and destination from the city dialog, dates, passengers.
 */
@Destination
@Composable
fun SearchBusScreen(
    viewModel: SearchBusViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<AddPassengerTypeScreenDestination, PassengerTypeData>
) {
    val origin by viewModel.origin.collectAsState()
    val destination by viewModel.destination.collectAsState()
    val departureDate by viewModel.departureDate.collectAsState()
    val returnDate by viewModel.returnDate.collectAsState()
    val passengers by viewModel.passengers.collectAsState()
    val cities by viewModel.cities.collectAsState()
    val searchText by viewModel.searchText.collectAsState()
    val citySelection by viewModel.citySelection.collectAsState()
    val context = LocalContext.current

    // A FunctionError whose message is blank opens no modal.
    CollectViewModelEvents(viewModel.eventsFlow, navigator, snackbarHostState) { event ->
        if (event is FunctionError && event.message.isNotBlank()) navigator.navigate(ErrorModalDestination(event.message))
    }
    // A cancelled result is ignored, and only a returned value reaches the view model, which also
    // ignores an empty passenger list.
    resultRecipient.onNavResult { if (it is NavResult.Value) viewModel.onPassengerTypeResult(it.value) }

    // citySelection is both the open flag and the target: null hides the dialog, true edits the
    // origin and false edits the destination.
    citySelection?.let { isOrigin ->
        CitySelectionDialog(
            onDismiss = viewModel::dismissCitySelectionDialog,
            cities = cities,
            onCitySelected = viewModel::onCitySelected,
            onSearchTextChange = viewModel::onSearchTextChange,
            searchText = searchText,
            isOrigin = isOrigin,
            onClearSearchText = { viewModel.onSearchTextChange("") }
        )
    }
    // DatePickerDialog counts months from zero while LocalDate counts from 1 to 12. Hence the
    // minus one going in and the plus one coming back: March is passed as month 2 and returned as
    // 2 + 1 = 3.
    val pickDate: (LocalDate, (LocalDate) -> Unit) -> Unit = { start, onPicked ->
        DatePickerDialog(
            context, { _, year, month, day -> onPicked(LocalDate.of(year, month + 1, day)) },
            start.year, start.monthValue - 1, start.dayOfMonth
        ).show()
    }
    SellScaffold(drawerState, navigator, R.string.bus) {
        ReadOnlyField(origin, R.string.bus_origin) { viewModel.onCityFieldClick(true) }
        ReadOnlyField(destination, R.string.bus_destination) { viewModel.onCityFieldClick(false) }
        TextButton(onClick = viewModel::onSwapClick) { Text(stringResource(R.string.bus_swap)) }
        ReadOnlyField(departureDate, R.string.bus_departure_date) {
            // The picker always opens on today, not on a date already chosen.
            pickDate(LocalDate.now(), viewModel::onDepartureDateSelected)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // These shortcuts set the departure date through the same view-model path as the
            // picker, so they also replace any earlier error on that field.
            TextButton(onClick = { viewModel.onTodayClick() }) { Text(stringResource(R.string.bus_date_today)) }
            TextButton(onClick = { viewModel.onTomorrowClick() }) { Text(stringResource(R.string.bus_date_tomorrow)) }
        }
        ReadOnlyField(returnDate, R.string.bus_return_date) {
            pickDate(LocalDate.now(), viewModel::onReturnDateSelected)
        }
        // The clear button shows only once a return date is set. An empty return date is what the
        // search sends on as no return date.
        if (returnDate.value.isNotEmpty()) {
            TextButton(onClick = viewModel::onClearReturnDate) { Text(stringResource(R.string.bus_clear_return_date)) }
        }
        // The summary text is wrapped in a new InputWrapper on every recomposition, so this field
        // shows only the text given here.
        ReadOnlyField(InputWrapper(passengerSummary(passengers)), R.string.hint_no_of_passengers) {
            viewModel.onPassengersClick()
        }
        SellButton(R.string.bus_search) { viewModel.onSearchClick() }
    }
}

/**
 * A field that is filled by a dialog: tapping it opens the dialog.
 */
@Composable
private fun ReadOnlyField(input: InputWrapper, label: Int, onClick: () -> Unit) {
    // remember keeps one FocusRequester per field across recompositions.
    val focusRequester = remember { FocusRequester() }
    // The blank key and the empty focus, value and IME callbacks discard those inputs, so a tap
    // through onClick is the only thing that reaches the caller.
    SellTextField(input, label, "", focusRequester, { _, _ -> }, {}, {}, onClick = onClick)
}

/**
 * "2 adults, 1 youth": adults always, the others only when there are any.
 */
@Composable
internal fun passengerSummary(passengers: List<PassengerBasicInfo>): String {
    // Groups passengers by PassengerCategory.of(category). A category that does not occur is
    // absent from the map, so the fallbacks below read it as zero.
    val counts = passengers.groupingBy { PassengerCategory.of(it.category) }.eachCount()
    val adults = counts[PassengerCategory.ADULT] ?: 0
    val youths = counts[PassengerCategory.YOUTH] ?: 0
    val seniors = counts[PassengerCategory.SENIOR] ?: 0
    // Each count both picks the plural form and fills its number. For example, three adults and
    // one senior give two parts joined by ", ". The adult part is always present, even when its
    // count is 0.
    return listOfNotNull(
        pluralStringResource(R.plurals.adult_count, adults, adults),
        if (youths > 0) pluralStringResource(R.plurals.youth_count, youths, youths) else null,
        if (seniors > 0) pluralStringResource(R.plurals.senior_count, seniors, seniors) else null
    ).joinToString(", ")
}
