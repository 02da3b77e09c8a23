/*
 * Builds the bus booking screens in Compose: a search form and a results list, each backed by a
 * view model from hiltViewModel. View-model StateFlows are read with collectAsState and passed
 * down as plain values to stateless composables, and user actions go back up as view-model method
 * references. One-off events from each view model's eventsFlow are collected in a LaunchedEffect
 * and turned into navigation or snackbars. The search screen also passes the passenger type result
 * from another destination to its view model. Three top-level functions turn blank text into error
 * string resource ids.
 */
package app.booking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import components.DateInputField
import app.ui.compose.InputWrapper
import components.LoadingDialog
import com.symelix.qwilihub.common.compose.PrimaryButton
import components.RequestState
import components.ValueInputField
import java.util.Calendar
import java.util.Date
import x2.d1_2

/**
 * Connects BusResultsViewModel to the results list. Results, sorting options and the selected tab
 * come from its flows, while row clicks and sort choices go to onResultClick and
 * onSortingOptionSelected. Only Navigate events are acted on; any other event type is collected
 * and ignored.
 */
@Composable
fun BusResultsScreen(
    viewModel: BusResultsViewModel = hiltViewModel(),
    appBarState: d1_2,
    navigator: DestinationsNavigator,
) {
    // The no-argument collectAsState only accepts a StateFlow, so the first frame uses the flow's
    // current value and each new value recomposes the screen.
    val results by viewModel.results.collectAsState()
    val sortingOptions by viewModel.sortingOptions.collectAsState()
    val selectedTab by viewModel.selectedTab.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Events are only delivered while the screen is at least started.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        // Remembering the wrapped flow, keyed on the flow and the lifecycle owner, stops a new
        // flowWithLifecycle wrapper from being built on every recomposition.
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves; navigation runs inside that coroutine.
    LaunchedEffect(Unit) {
        events.collect { event ->
            if (event is UiEvent.Navigate) navigator.navigate(event.route)
        }
    }
    Scaffold(
        topBar = { BusResultsTopBar(appBarState, navigator) },
    ) { innerPadding ->
        BusResultsList(
            modifier = Modifier.padding(innerPadding),
            list = results,
            onItemClick = viewModel::onResultClick,
            onSortingOptionSelected = viewModel::onSortingOptionSelected,
            sortingOptions = sortingOptions,
            selectedTab = selectedTab,
        )
    }
}

/**
 * Stateless: everything it shows arrives as parameters, and every choice is reported through the
 * two callbacks.
 */
@Composable
fun BusResultsList(
    modifier: Modifier,
    list: List<BusTrip>,
    onItemClick: (BusTrip) -> Unit,
    onSortingOptionSelected: (SortingOption) -> Unit,
    sortingOptions: List<SortingOption>,
    selectedTab: BusTab,
) {
    // Top padding comes before background, so the 8 dp strip above stays outside the grey
    // backdrop.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 8.dp)
            .background(colorResource(R.color.white_smoke_background)),
    ) {
        // With an empty list the sorting row animates out, and it animates back in once at least
        // one trip arrives.
        AnimatedVisibility(visible = list.isNotEmpty()) {
            SortingOptionsRow(
                sortingOptions = sortingOptions,
                selectedTab = selectedTab,
                onSortingOptionSelected = onSortingOptionSelected,
            )
        }
        // Vertical space is given as contentPadding so it scrolls with the items, while the 16 dp
        // horizontal padding is fixed on the list; cards are 12 dp apart.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white_smoke_background))
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each row's lambda captures its own trip, so onItemClick receives exactly the BusTrip
            // that was tapped.
            items(list) { trip ->
                BusTripItem(trip = trip, onClick = { onItemClick(trip) })
            }
        }
    }
}

/**
 * Hosts the search form. It reads ten view-model flows, shows the city picker while the view
 * model's flag is true, and forwards the passenger type result coming back from its destination.
 * It also shows a loading dialog over everything while the request state is Loading.
 */
@Composable
fun BusSearchScreen(
    viewModel: BusSearchViewModel = hiltViewModel(),
    appBarState: d1_2,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    passengerTypeResultRecipient: ResultRecipient<PassengerTypeScreenDestination, PassengerTypeResult>,
) {
    val cities by viewModel.cities.collectAsState()
    val origin by viewModel.origin.collectAsState()
    val destination by viewModel.destination.collectAsState()
    val departureDate by viewModel.departureDate.collectAsState()
    val returnDate by viewModel.returnDate.collectAsState()
    val passengers by viewModel.passengers.collectAsState()
    // A Date kept apart from the departureDate text wrapper; it is only used to set the return
    // date's minimum.
    val selectedDepartureDate by viewModel.selectedDepartureDate.collectAsState()
    // The form's city fields call onCityFieldClick with true for origin and false for destination,
    // and isOriginSelection tells the dialog which one it is filling.
    val showCitySelectionDialog by viewModel.showCitySelectionDialog.collectAsState()
    val isOriginSelection by viewModel.isOriginSelection.collectAsState()
    val searchText by viewModel.searchText.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Events are only delivered while the screen is at least started.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // The snackbar text is resolved from a string resource id through the Context. showSnackbar
    // suspends until the snackbar is dismissed, so later events wait in this collector meanwhile.
    LaunchedEffect(Unit) {
        events.collect { event ->
            when (event) {
                is UiEvent.Navigate -> navigator.navigate(event.route)
                is UiEvent.ShowSnackbar -> snackbarHostState.showSnackbar(context.getString(event.messageResId))
            }
        }
    }
    // Registered on every composition; the view model receives the returned value through
    // onPassengerTypeResult.
    passengerTypeResultRecipient.onNavResult { result -> viewModel.onPassengerTypeResult(result) }
    // The dialog gets the city list and search text as values and reports typing, picks, loading
    // and dismissal back to the view model, which owns this flag.
    if (showCitySelectionDialog) {
        CitySelectionDialog(
            onDismiss = viewModel::dismissCitySelectionDialog,
            cities = cities,
            onCitySelected = viewModel::onCitySelected,
            onSearchTextChange = viewModel::onSearchTextChange,
            searchText = searchText,
            isOriginSelection = isOriginSelection,
            onLoadCities = { viewModel.loadCities() },
        )
    }
    Scaffold(
        topBar = { BusSearchTopBar(appBarState, navigator) },
    ) { innerPadding ->
        BusSearchForm(
            modifier = Modifier.padding(innerPadding),
            origin = origin,
            destination = destination,
            departureDate = departureDate,
            onDepartureDateSelected = viewModel::onDepartureDateSelected,
            returnDate = returnDate,
            onReturnDateSelected = viewModel::onReturnDateSelected,
            passengers = passengers,
            onPassengersClick = viewModel::onPassengersClick,
            selectedDepartureDate = selectedDepartureDate,
            onSwapClick = viewModel::onSwapClick,
            onClearReturnDate = viewModel::onClearReturnDate,
            onTodayClick = viewModel::onTodayClick,
            onTomorrowClick = viewModel::onTomorrowClick,
            onSearchClick = viewModel::onSearchClick,
            onCityFieldClick = viewModel::onCityFieldClick,
        )
    }
    // Placed after the Scaffold so the loading dialog draws over the form; Success and Idle draw
    // nothing.
    when (viewModel.requestState.value) {
        is RequestState.Loading -> LoadingDialog(null)
        is RequestState.Success -> Unit
        is RequestState.Idle -> Unit
    }
}

/**
 * Stateless except for the swap icon's rotation. The origin, destination and passenger fields are
 * disabled text fields made tappable with clickable, and the two date fields pick dates through
 * DateInputField. Every change is reported through a callback and nothing is edited here.
 */
@Composable
fun BusSearchForm(
    modifier: Modifier = Modifier,
    origin: InputWrapper,
    destination: InputWrapper,
    departureDate: InputWrapper,
    onDepartureDateSelected: (Long) -> Unit,
    returnDate: InputWrapper,
    onReturnDateSelected: (Long) -> Unit,
    passengers: InputWrapper,
    onPassengersClick: () -> Unit,
    selectedDepartureDate: Date?,
    onSwapClick: () -> Unit,
    onClearReturnDate: () -> Unit,
    onTodayClick: () -> Unit,
    onTomorrowClick: () -> Unit,
    onSearchClick: () -> Unit,
    onCityFieldClick: (Boolean) -> Unit,
) {
    // rememberSaveable keeps this toggle across configuration changes. It only drives the icon's 0
    // or 180 degree turn and carries no data; the actual swap is done by onSwapClick.
    var isSwapRotated by rememberSaveable { mutableStateOf(false) }
    // Each tap flips the target between 0 and 180 degrees, and the icon turns over 500 ms; two
    // taps bring it back to 0.
    val rotationAngle by animateFloatAsState(
        targetValue = if (isSwapRotated) 180f else 0f,
        animationSpec = tween(durationMillis = 500),
        label = "rotationAngle",
    )
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.white_smoke_background)),
    ) {
        Column(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)) {
            // The Box lets the swap button sit on top of the two city fields instead of taking
            // space beside them.
            Box {
                Column {
                    // enabled = false keeps the field from being typed into, while clickable still
                    // receives taps. disabledTextColor keeps the value in the primary blue instead
                    // of the disabled colour, and the empty callbacks match that no text is typed
                    // here.
                    ValueInputField(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .clickable { onCityFieldClick(true) },
                        inputWrapper = origin,
                        labelResId = R.string.bus_origin,
                        onValueChange = {},
                        onImeKeyAction = {},
                        enabled = false,
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            disabledTextColor = colorResource(R.color.blue_primary),
                        ),
                        leadingIcon = { Icon(Icons.Default.LocationOn, contentDescription = null) },
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Same setup as origin, but the click passes false to mark destination
                    // selection.
                    ValueInputField(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .clickable { onCityFieldClick(false) },
                        inputWrapper = destination,
                        labelResId = R.string.bus_destination,
                        onValueChange = {},
                        onImeKeyAction = {},
                        enabled = false,
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            disabledTextColor = colorResource(R.color.blue_primary),
                        ),
                        leadingIcon = { Icon(Icons.Default.LocationOn, contentDescription = null) },
                    )
                }
                // Aligned to the Box's CenterEnd, so it sits at the right edge, vertically centred
                // across both fields.
                IconButton(
                    onClick = {
                        isSwapRotated = !isSwapRotated
                        onSwapClick()
                    },
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) {
                    Icon(
                        imageVector = Icons.Default.SwapVert,
                        contentDescription = null,
                        modifier = Modifier
                            .rotate(rotationAngle),
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Box {
                DateInputField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    inputWrapper = departureDate,
                    labelResId = R.string.bus_departure_date,
                    onDateSelected = onDepartureDateSelected,
                    isRequired = true,
                    leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        disabledTextColor = colorResource(R.color.blue_primary),
                    ),
                )
                // The Today and Tomorrow chips overlay the right end of the departure field, and
                // the trailing 32 dp spacer keeps them that far in from the Row's right edge.
                Row(modifier = Modifier.align(Alignment.CenterEnd)) {
                    // Background comes before padding and clickable comes after it, so the blue
                    // shape covers the 5 dp by 3 dp padding while only the inner text area reacts
                    // to taps.
                    Text(
                        text = stringResource(R.string.bus_date_today),
                        modifier = Modifier
                            .background(colorResource(R.color.blue_primary), RoundedCornerShape(8.dp))
                            .padding(horizontal = 5.dp, vertical = 3.dp)
                            .clickable(onClick = onTodayClick),
                        color = colorResource(R.color.white),
                        style = MaterialTheme.typography.caption,
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = stringResource(R.string.bus_date_tomorrow),
                        modifier = Modifier
                            .background(colorResource(R.color.blue_primary), RoundedCornerShape(8.dp))
                            .padding(horizontal = 5.dp, vertical = 3.dp)
                            .clickable(onClick = onTomorrowClick),
                        color = colorResource(R.color.white),
                        style = MaterialTheme.typography.caption,
                    )
                    Spacer(modifier = Modifier.width(32.dp))
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            DateInputField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                inputWrapper = returnDate,
                labelResId = R.string.bus_return_date,
                onDateSelected = onReturnDateSelected,
                // Falls back to tomorrow when no departure date is chosen.
                minDateMillis = selectedDepartureDate?.time ?: Calendar.getInstance().apply {
                    // Adds 86,400,000 ms, which is 24 hours, to now; at 15:30 today the earliest
                    // return is 15:30 tomorrow, not midnight.
                    timeInMillis = System.currentTimeMillis() + 86400000L
                }.timeInMillis,
                trailingIcon = {
                    if (returnDate.value.isNotEmpty()) {
                        // Shown only while the return date text is non-empty, so an unset return
                        // date has no trailing icon.
                        IconButton(onClick = onClearReturnDate) {
                            Icon(Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    disabledTextColor = colorResource(R.color.blue_primary),
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Disabled and clickable like the city fields; changing passengers starts with
            // onPassengersClick.
            ValueInputField(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clickable(onClick = onPassengersClick),
                inputWrapper = passengers,
                labelResId = R.string.hint_no_of_passengers,
                onValueChange = {},
                onImeKeyAction = {},
                enabled = false,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    disabledTextColor = colorResource(R.color.blue_primary),
                ),
                leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The button only reports the click and does no checking of the form itself.
            PrimaryButton(
                onClick = onSearchClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp),
                text = stringResource(R.string.bus_search),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

// Blank means nothing is left after stripping all characters up to and including the space.
fun validateOrigin(input: String): Int? =
    if (input.trim { it <= ' ' }.isEmpty()) R.string.bus_select_origin_error else null

/**
 * Trimming drops leading and trailing characters whose code is at most the space, which includes
 * tabs and newlines. So "  \t" returns the destination error id, while " A " returns null.
 */
fun validateDestination(input: String): Int? =
    if (input.trim { it <= ' ' }.isEmpty()) R.string.bus_select_destination_error else null

/**
 * Returns an error id only for blank text; any non-blank string passes, and its date format is not
 * checked.
 */
fun validateDepartureDate(input: String): Int? =
    if (input.trim { it <= ' ' }.isEmpty()) R.string.bus_select_departure_date_error else null
