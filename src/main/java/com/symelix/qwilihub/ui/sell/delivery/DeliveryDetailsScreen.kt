/*
 * Draws the delivery form from DeliveryDetailsViewModel's state flows and sends every edit, tap
 * and pin move back to it as a method call, so the screen keeps no form values of its own. The
 * view model answers on two streams: focus and keyboard events, which ScreenEventsEffect handles,
 * and view-model events. Of these, SetResultBack ends the screen by passing the finished
 * DeliveryDetails to the caller. The back button pops the screen and returns no result.
 */
package com.symelix.qwilihub.ui.sell.delivery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomMapContent
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.ui.main.ScreenEventsEffect
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * Where a delivery goes: the contact number, then a typed address with suggestions, or a pin on
 * the map. The details go back to the screen that asked for them.
 */
@Composable
fun DeliveryDetailsScreen(
    viewModel: DeliveryDetailsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<DeliveryDetails>,
) {
    // Each collectAsState recomposes the form when its flow changes; a text field's wrapper
    // carries both the value and its current error.
    val contactNumber by viewModel.contactNumber.collectAsState()
    val street by viewModel.streetNumberName.collectAsState()
    val suburb by viewModel.suburbName.collectAsState()
    val useMap by viewModel.useMap.collectAsState()
    val marker by viewModel.placeMarker.collectAsState()
    val suggestions by viewModel.addressResults.collectAsState()
    val recent by viewModel.recentAddresses.collectAsState()

    // The lambda reacts only to SetResultBack, which onConfirmClick sends after saving the
    // address; navigateBack hands the details to the destination that opened this screen.
    ViewModelEventsEffect(viewModel.eventsFlow, navigator, snackbarHostState) { event ->
        if (event is SetResultBack) resultBackNavigator.navigateBack(event.details)
    }
    // Carries the view model's ScreenEvent values, such as ClearFocus after an IME action and the
    // keyboard update sent on confirm.
    ScreenEventsEffect(viewModel.events)

    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_delivery_details,
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // weight(1f) gives the scrolling column all the height the button leaves, so Confirm
            // stays in view while the fields scroll above it.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The phone keyboard's Done key clears focus through the view model rather than
                // moving to the next field; onContactNumberEntered revalidates each keystroke.
                CustomTextField(
                    modifier = Modifier.fillMaxWidth(),
                    inputWrapper = contactNumber,
                    labelResId = R.string.enter_your_contact_number,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                    onValueChange = viewModel::onContactNumberEntered,
                    onImeKeyAction = { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
                    singleLine = true,
                )
                // Saved addresses, each shown as street then suburb, for example "12 Main Rd,
                // Northside"; a tap fills contact number, street, suburb and pin together.
                recent.forEach { address ->
                    Text(
                        text = "${address.street_number_name}, ${address.suburb_name}",
                        modifier = Modifier.fillMaxWidth().clickable { viewModel.onRecentAddressSelected(address) }.padding(vertical = 8.dp)
                    )
                }
                // The switch only changes useMap, which the street and suburb validators read; any
                // pin already set and the typed fields stay as they are.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = stringResource(R.string.use_the_map), modifier = Modifier.weight(1f))
                    Switch(checked = useMap, onCheckedChange = viewModel::onUseMapChanged)
                }
                if (useMap) {
                    // With no pin yet, the map centres on the default coordinates. Starting a drag
                    // records the pin, and stopping one reverse-geocodes the point into street and
                    // suburb.
                    CustomMapContent(
                        placeMarker = marker ?: PlaceMarker(latitude = DEFAULT_LATITUDE, longitude = DEFAULT_LONGITUDE),
                        modifier = Modifier.fillMaxWidth().height(280.dp),
                        onLocationPinMoveStarted = viewModel::onLocationPinMoveStarted,
                        onLocationPinMoveStopped = { latitude, longitude -> viewModel.onLocationPinMoveStopped(latitude, longitude) },
                    )
                }
                // Typing here also starts the Places lookup in onStreetNumberNameEntered once the
                // text reaches three characters.
                CustomTextField(
                    modifier = Modifier.fillMaxWidth(),
                    inputWrapper = street,
                    labelResId = R.string.street_number_name_landmarks,
                    onValueChange = { viewModel.onStreetNumberNameEntered(it) },
                    onImeKeyAction = { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
                    singleLine = true,
                )
                // Suggestions sit directly under the street field; choosing one clears the list at
                // once, then fills street, suburb and pin when the place details arrive.
                suggestions.forEach { option ->
                    Text(
                        text = option.title,
                        modifier = Modifier.fillMaxWidth().clickable { viewModel.onAddressSelected(option) }.padding(vertical = 8.dp)
                    )
                }
                // An address choice, a recent address or a pin drop can also replace what was
                // typed in the suburb field.
                CustomTextField(
                    modifier = Modifier.fillMaxWidth(),
                    inputWrapper = suburb,
                    labelResId = R.string.suburb,
                    onValueChange = viewModel::onSuburbEntered,
                    onImeKeyAction = { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
                    singleLine = true,
                )
            }
            // Confirm sits outside the scroll area; it either marks the failing fields or saves
            // the address and returns the details.
            CustomButton(
                onClick = { viewModel.onConfirmClick() },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                buttonLabel = stringResource(R.string.confirm)
            )
        }
    }
}

/**
 * Johannesburg, where the map opens before a pin is set.
 */
private const val DEFAULT_LATITUDE = -26.2041
private const val DEFAULT_LONGITUDE = 28.0473
