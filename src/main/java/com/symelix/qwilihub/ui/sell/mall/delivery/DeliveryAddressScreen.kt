/*
 * Renders the delivery address step in Compose. DeliveryAddressScreen is the stateful entry: it
 * collects the view model's address, pin, description and suggestion flows, routes each user
 * action back to the view model, and handles navigation, toast and snackbar events.
 * DeliveryAddressScreenContent takes all state as parameters and lays out the address search with
 * suggestions, the map pin picker, the location description field and the confirm button; it
 * consumes a second stream of ScreenEvent values to drive the keyboard and focus. Both event flows
 * pass through flowWithLifecycle, so they are only collected while the lifecycle is at least
 * started.
 */
package com.symelix.qwilihub.ui.sell.mall.delivery

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.events2.LabeledValue
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import appbar.AppTopBar
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.AutocompleteTextField
import com.symelix.qwilihub.common.compose.ErrorView
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.common.compose.LoadingIndicator
import com.symelix.qwilihub.common.compose.LocationPickerMap
import com.symelix.qwilihub.common.compose.OutlinedTextInput
import com.symelix.qwilihub.common.compose.PrimaryButton
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import location.AddressResult
import app.address.PlaceMarker
import location.ResultBackNavigate
import navigation.BackButton
import shared.Navigate
import shared.ShowSnackbar
import shared.ShowToast

/** Shows the label of a [LabeledValue] as text. */
internal val labeledValueText: @Composable (LabeledValue) -> Unit = { Text(it.label) }

/**
 * One selectable row for a saved address. The radio button is disabled, so taps land on the row's
 * clickable modifier, which calls onAddressSelected; the button only shows isSelected.
 */
@Composable
fun DeliveryAddressItem(address: DeliveryAddress, isSelected: Boolean, onAddressSelected: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable { onAddressSelected() }
    ) {
        RadioButton(selected = isSelected, onClick = onAddressSelected, enabled = false)
        // Geo addresses show only street_number_name; others append the suburb, so street 5 Main
        // Road with suburb Hillside reads 5 Main Road, Hillside.
        val label = if (address.is_geo_address) {
            address.street_number_name
        } else {
            address.street_number_name + ", " + address.suburb_name
        }
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
        )
    }
}

@Composable
fun DeliveryAddressScreen(
    viewModel: DeliveryAddressViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<AddressResult>
) {
    // Each collectAsState recomposes the screen when the matching view model flow emits, and the
    // values feed straight into the content below.
    val address by viewModel.address.collectAsState()
    val locationPin by viewModel.placeMarker.collectAsState()
    val locationDescription by viewModel.locationDescription.collectAsState()
    val addressResults by viewModel.addressResults.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow and lifecycle owner so the lifecycle-gated wrapper is built once rather
    // than on every recomposition.
    val eventsFlow = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Runs once when the screen enters composition: onLaunched is called first, then collect
    // suspends for as long as the effect lives, so nothing placed after it in this block would
    // run. Event types other than the four handled ones are ignored.
    LaunchedEffect(Unit) {
        viewModel.onLaunched()
        eventsFlow.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.screen, event.extras)
                is ResultBackNavigate -> resultBackNavigator.navigateBack(event.route)
                is ShowToast -> Toast.makeText(context, event.text, Toast.LENGTH_LONG).show()
                is ShowSnackbar -> {
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // tapped, so the collector handles no further events until then.
                    when (snackbarHostState.showSnackbar(
                        message = event.message,
                        actionLabel = event.actionLabel
                    )) {
                        SnackbarResult.Dismissed -> {}
                        SnackbarResult.ActionPerformed -> {
                            // The event's callback runs only when the user taps the action label;
                            // a plain dismissal does nothing.
                            event.onResult()
                        }
                    }
                }
                else -> {}
            }
        }
    }
    // The focus and keyboard stream is gated by the same lifecycle but is collected inside
    // DeliveryAddressScreenContent rather than here.
    val events = remember(viewModel.events, lifecycleOwner) {
        viewModel.events.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // The Scaffold's padding values are applied to the content so it starts below the top bar,
    // whose back button navigates up.
    Scaffold(
        topBar = {
            AppTopBar(
                drawerState,
                { BackButton(onClick = { navigator.navigateUp() }) },
                titleResId = R.string.title_delivery_service
            )
        }
    ) { paddingValues ->
        DeliveryAddressScreenContent(
            modifier = Modifier.padding(paddingValues),
            locationPin = locationPin,
            addressResults = addressResults,
            onAddressSelected = { viewModel.onAddressSelected(it) },
            address = address,
            onAddressEntered = { viewModel.onAddressEntered(it) },
            locationDescription = locationDescription,
            onLocationDescriptionChanged = { viewModel.onLocationDescriptionEntered(it) },
            onFieldFocusChanged = { key, focused -> viewModel.onTextFieldFocusChanged(key, focused) },
            onScreenEvent = { viewModel.onImeActionClick(it) },
            screenEvents = events,
            onUseCurrentLocation = { viewModel.fetchCurrentPlace() },
            onLocationPinMoveStarted = { lat, lng -> viewModel.onLocationPinMoveStarted(lat, lng) },
            onLocationPinMoveStopped = { lat, lng -> viewModel.onLocationPinMoveStopped(lat, lng) },
            onConfirmClick = { viewModel.onConfirmClick() }
        )
    }
    // Chosen from uiState after the Scaffold: Idle shows the loading indicator, Error shows the
    // error view with its message, and Success adds nothing.
    when (val state = viewModel.uiState) {
        is UiState.Idle -> LoadingIndicator()
        is UiState.Success -> {}
        is UiState.Error -> ErrorView(message = state.message)
    }
}

/**
 * Takes all state as parameters with defaults, so the preview can render it without a view model;
 * every user action leaves through a callback.
 */
@Composable
fun DeliveryAddressScreenContent(
    modifier: Modifier = Modifier,
    locationPin: PlaceMarker = PlaceMarker(),
    addressResults: List<LabeledValue> = emptyList(),
    onAddressSelected: (String) -> Unit = {},
    address: InputWrapper = InputWrapper(),
    onAddressEntered: (String) -> Unit = {},
    locationDescription: InputWrapper = InputWrapper(),
    onLocationDescriptionChanged: (String) -> Unit = {},
    onFieldFocusChanged: (DeliveryAddressFieldKey, Boolean) -> Unit = { _, _ -> },
    onScreenEvent: (ScreenEvent) -> Unit = {},
    screenEvents: Flow<ScreenEvent> = flowOf(),
    onUseCurrentLocation: () -> Unit = {},
    onLocationPinMoveStarted: (Double, Double) -> Unit = { _, _ -> },
    onLocationPinMoveStopped: (Double, Double) -> Unit = { _, _ -> },
    onConfirmClick: () -> Unit = {},
) {
    // Remembered so each field keeps the same requester across recompositions; they are attached
    // through focusRequester below and targeted by FocusField events.
    val addressFocusRequester = remember { FocusRequester() }
    val locationDescriptionFocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(Unit) {
        // Only the tags ADDRESS and LOCATION_DESCRIPTION, which match the DeliveryAddressFieldKey
        // names, move focus; any other tag is ignored. MoveFocusNext moves focus downward.
        screenEvents.collect { event ->
            when (event) {
                is ScreenEvent.ShowKeyboard -> if (event.show) {
                    // The keyboard controller can be null, in which case ShowKeyboard events do
                    // nothing.
                    keyboardController?.show()
                } else {
                    keyboardController?.hide()
                }
                is ScreenEvent.ClearFocus -> focusManager.clearFocus()
                // The tag names the text field that should take the focus
                is ScreenEvent.FocusField -> when (event.inputTag) {
                    "ADDRESS" -> addressFocusRequester.requestFocus()
                    "LOCATION_DESCRIPTION" -> locationDescriptionFocusRequester.requestFocus()
                }
                is ScreenEvent.MoveFocusNext -> focusManager.moveFocus(FocusDirection.Down)
            }
        }
    }
    // The inner column takes the remaining height with weight(1f), which keeps the confirm button
    // pinned at the bottom of the screen.
    Column(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.delivery_address_heading),
                style = MaterialTheme.typography.headlineSmall
            )
            // Typing goes to onAddressEntered and the clear button sends an empty string through
            // the same callback; picking a suggestion passes its value, not its label, to
            // onAddressSelected, and the IME action sends ClearFocus.
            AutocompleteTextField(
                Modifier
                    .fillMaxWidth()
                    .focusRequester(addressFocusRequester)
                    .onFocusChanged {
                        // Reports focus gains and losses together with the field's key, so the
                        // view model receives which field changed.
                        onFieldFocusChanged(DeliveryAddressFieldKey.ADDRESS, it.isFocused)
                    },
                address,
                R.string.search_for_address,
                onValueChange = onAddressEntered,
                suggestions = addressResults,
                onClearClick = { onAddressEntered("") },
                onSuggestionClick = { onAddressSelected(it.value) },
                onImeAction = { onScreenEvent(ScreenEvent.ClearFocus) },
                suggestionContent = { result -> Text(text = result.label) }
            )
            Text(
                text = stringResource(R.string.confirm_exact_location),
                style = MaterialTheme.typography.titleSmall
            )
            // A 200 dp map showing locationPin; the current-location request and the pin drag
            // start and stop callbacks are forwarded unchanged with latitude and longitude.
            LocationPickerMap(
                Modifier.height(200.dp),
                locationPin,
                18f,
                onUseCurrentLocation,
                onLocationPinMoveStarted,
                onLocationPinMoveStopped
            )
            // Keyboard options are remembered so the same instance is reused; pressing Done sends
            // ClearFocus, the same as the address field's IME action.
            OutlinedTextInput(
                Modifier
                    .fillMaxWidth()
                    .focusRequester(locationDescriptionFocusRequester)
                    .onFocusChanged {
                        onFieldFocusChanged(DeliveryAddressFieldKey.LOCATION_DESCRIPTION, it.isFocused)
                    },
                locationDescription,
                R.string.location_description,
                R.string.example_after_blue_tree,
                remember { KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done) },
                onValueChange = onLocationDescriptionChanged,
                onImeKeyAction = { onScreenEvent(ScreenEvent.ClearFocus) }
            )
        }
        // The confirm button only calls onConfirmClick; the next label is upper-cased at runtime.
        PrimaryButton(
            onConfirmClick,
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = stringResource(R.string.next).uppercase()
        )
    }
}

/**
 * Renders the content with every default parameter and no view model.
 */
@Preview
@Composable
fun DeliveryAddressScreenContentPreview() {
    DeliveryAddressScreenContent()
}
