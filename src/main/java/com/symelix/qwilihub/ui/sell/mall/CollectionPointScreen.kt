/*
 * Shows the collection point step of a mall sale, where the user gives a contact number and either
 * picks a recently used collection point or enters a suburb, and an optional street, for a new
 * one. CollectionPointScreen reads every field from CollectionPointViewModel as state and turns
 * each user action into an action object bound to that view model. CollectionPointScreenContent
 * draws the layout only from its parameters and reports back through callbacks. Navigation and
 * snackbar events come from eventsFlow. Focus-clearing requests come from a second flow, events,
 * which is passed down to the content. An operator picked on another screen comes back through
 * operatorResultRecipient.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.UiOption
import com.symelix.qwilihub.common.compose.AutocompleteTextField
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomOutlinedIconTextButton
import com.symelix.qwilihub.common.compose.CustomTextButton
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.PhoneNumberField
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.remote.json.CollectionPointsConfig
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.symelix.qwilihub.destinations.CollectionPointOperatorScreenDestination
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.Direction
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Entry point for the destination. It gathers view model state, wires the flows and navigation
 * results, and places the content inside a Scaffold. The loading and error overlays are drawn
 * after the Scaffold.
 */
@Composable
@Destination
fun CollectionPointScreen(
    viewModel: CollectionPointViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    operatorResultRecipient: ResultRecipient<CollectionPointOperatorScreenDestination, OperatorJson>,
    resultBackNavigator: ResultBackNavigator<DeliveryDetails>,
) {
    // collectAsState turns each view model flow into Compose state, so a new value recomposes only
    // the readers of that field.
    val configuration by viewModel.configuration.collectAsState()
    val contactNumber by viewModel.contactNumber.collectAsState()
    val streetNumberName by viewModel.streetNumberName.collectAsState()
    val suburbName by viewModel.suburbName.collectAsState()
    val addressRequired by viewModel.addressRequired.collectAsState()
    val useRecentCollectionPoint by viewModel.useRecentCollectionPoint.collectAsState()
    val savedCollectionPoints by viewModel.savedCollectionPoints.collectAsState()
    val suburbSuggestions by viewModel.suburbResults.collectAsState()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The flow is remembered against both the flow and the lifecycle owner, so recomposition does
    // not wrap it again. flowWithLifecycle stops collecting when the lifecycle drops below STARTED
    // and starts again when it returns, so events are not handled while the screen is in the
    // background.
    val eventFlowWithLifecycle = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // Runs once when the screen enters composition. onLaunched is called before collection starts,
    // and collect suspends for as long as the effect lives, so any code placed after it would
    // never run.
    LaunchedEffect(Unit) {
        viewModel.onLaunched()
        eventFlowWithLifecycle.collect(
            CollectionPointEventCollector(navigator, resultBackNavigator, context, snackbarHostState)
        )
    }

    // A picked operator is forwarded to the view model. A cancelled pick changes nothing, so the
    // screen keeps its current state.
    operatorResultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Value -> viewModel.onOperatorSelected(result.value)
            is NavResult.Canceled -> Unit
        }
    }

    // This lifecycle-gated flow goes to the content, which uses it to hide the keyboard and clear
    // focus.
    val screenEventsWithLifecycle = remember(viewModel.events, lifecycleOwner) {
        viewModel.events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // The Scaffold passes its inner padding into the content so the fields are not drawn under the
    // app bar.
    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState,
                navigationIcon = {
                    IconButton(onClick = { navigator.popBackStack() }) {
                        // The back arrow only pops the back stack. It sends no result through
                        // resultBackNavigator.
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                title = R.string.title_collection_points,
            )
        }
    ) { padding ->
        CollectionPointScreenContent(
            modifier = Modifier.padding(padding),
            config = configuration,
            onReadMoreClick = CollectionPointReadMoreAction(viewModel),
            addressRequired = addressRequired,
            useRecentCollectionPoint = useRecentCollectionPoint,
            savedCollectionPoints = savedCollectionPoints,
            onAddressSelected = RecentCollectionPointSelectionAction(viewModel),
            suburbResults = suburbSuggestions,
            onSuburbSelected = SuburbSelectedAction(viewModel),
            onClearSuburb = NoCollectionPointsOrChooseNewSuburbAction(viewModel),
            contactNumber = contactNumber,
            onContactNumberChanged = ContactNumberEnteredAction(viewModel),
            streetNumberName = streetNumberName,
            onStreetNameChanged = StreetNumberNameEnteredAction(viewModel),
            suburbName = suburbName,
            onSuburbChanged = SuburbEnteredAction(viewModel),
            onFieldFocus = TextFieldFocusChangedAction(viewModel),
            onScreenEvent = ImeActionClickAction(viewModel),
            onNext = CollectionPointNextAction(viewModel),
            screenEvents = screenEventsWithLifecycle,
        )
    }

    // uiState is read straight from the view model rather than collected. Because this is composed
    // after the Scaffold, the progress indicator or error dialog is drawn over the form, and
    // Success adds nothing.
    when (val current = viewModel.uiState) {
        is UiState.Loading -> ProgressIndicator()
        is UiState.Error -> ErrorDialog(current.message)
        is UiState.Success -> Unit
    }
}

/**
 * Stateless layout. Every value and callback arrives as a parameter, and the defaults let it be
 * called with only config and onReadMoreClick.
 */
@Composable
fun CollectionPointScreenContent(
    modifier: Modifier = Modifier,
    config: CollectionPointsConfig?,
    onReadMoreClick: () -> Unit,
    addressRequired: Boolean = false,
    useRecentCollectionPoint: Boolean = false,
    savedCollectionPoints: List<DeliveryAddress> = emptyList(),
    onAddressSelected: (DeliveryAddress) -> Unit = {},
    suburbResults: List<UiOption> = emptyList(),
    onSuburbSelected: (UiOption) -> Unit = {},
    onClearSuburb: () -> Unit = {},
    contactNumber: InputWrapper = InputWrapper(),
    onContactNumberChanged: (String) -> Unit = {},
    streetNumberName: InputWrapper = InputWrapper(),
    onStreetNameChanged: (String) -> Unit = {},
    suburbName: InputWrapper = InputWrapper(),
    onSuburbChanged: (String) -> Unit = {},
    onFieldFocus: (CollectionPointFieldKey, Boolean) -> Unit = { _, _ -> },
    onScreenEvent: (ScreenEvent) -> Unit = {},
    onNext: () -> Unit = {},
    screenEvents: Flow<ScreenEvent> = flowOf(),
) {
    // Each requester is attached to one input below through focusRequester. They are remembered so
    // the same requester lasts across recompositions.
    val contactNumberFocusRequester = remember { FocusRequester() }
    val streetNumberNameFocusRequester = remember { FocusRequester() }
    val suburbNameFocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Only ClearFocus has an effect here, and every other ScreenEvent is ignored. If no software
    // keyboard controller is available, keyboardController is null and only focus is cleared.
    LaunchedEffect(Unit) {
        screenEvents.collect { event ->
            when (event) {
                is ScreenEvent.ClearFocus -> {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
                else -> Unit
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weighted inner column takes all height left over after the Next button, which keeps
        // that button at the bottom of the screen.
        Column(modifier = Modifier.weight(1f)) {
            // The config heading, intro and read-more link show only when entering a new
            // collection point. While config is null, each text falls back to an empty string.
            if (!useRecentCollectionPoint) {
                Text(
                    text = config?.heading.orEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.h6,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = config?.intro_message.orEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(8.dp))
                CustomTextButton(
                    onClick = onReadMoreClick,
                    modifier = Modifier.fillMaxWidth(),
                    buttonLabel = config?.link_text.orEmpty(),
                )
            }
            Spacer(Modifier.height(16.dp))
            // onChangeValue is a no-op, so the dialling code cannot be changed here. The keyboard
            // action sends ClearFocus through onScreenEvent rather than handling focus directly.
            PhoneNumberField(
                // The contact number is South African, so its dialling code is fixed.
                selectedString = "+27",
                onChangeValue = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(contactNumberFocusRequester)
                    .onFocusChanged {
                        // Every focus change reports the field key and whether the field gained or
                        // lost focus, so the view model can tell which field is active.
                        onFieldFocus(CollectionPointFieldKey.CONTACT_NUMBER, it.isFocused)
                    },
                placeHolder = R.string.enter_your_contact_number,
                textFieldValue = contactNumber,
                onTextFieldValueChanged = onContactNumberChanged,
                keyboardActions = { onScreenEvent(ScreenEvent.ClearFocus) },
            )
            Spacer(Modifier.height(16.dp))
            // Switches between two modes. One picks from saved collection points, and the other
            // enters a suburb and, when needed, a street.
            if (useRecentCollectionPoint) {
                Text(
                    text = stringResource(R.string.last_used_collection_points),
                    style = MaterialTheme.typography.h6,
                )
                Spacer(Modifier.height(8.dp))
                // A value of -1 means no row is selected. Because this state is remembered inside
                // the recent-points branch, it is dropped when that branch leaves composition and
                // starts again at -1 when it returns. It is tied to a position, not an address, so
                // if the list changes, the same index stays selected.
                val selectedIndex = remember { mutableStateOf(-1) }
                LazyColumn {
                    // Rows are built by count and looked up by index. For example, tapping the row
                    // at index 1 sets selectedIndex to 1, which turns on that row's radio button
                    // and turns off the others before the address is passed up.
                    items(savedCollectionPoints.size) { index ->
                        val address = savedCollectionPoints[index]
                        AddressItem(
                            address = address,
                            selected = selectedIndex.value == index,
                            onAddressSelected = {
                                selectedIndex.value = index
                                onAddressSelected(address)
                            },
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
                // This button is the only way out of the recent-points mode shown here. It calls
                // onClearSuburb, which the screen binds to
                // NoCollectionPointsOrChooseNewSuburbAction.
                CustomOutlinedIconTextButton(
                    onClick = onClearSuburb,
                    modifier = Modifier.fillMaxWidth(),
                    iconPainter = painterResource(R.drawable.ic_add),
                    buttonLabel = stringResource(R.string.choose_new_suburb),
                )
            } else {
                // The street field is composed only when addressRequired is true. Otherwise its
                // requester and focus reporting are never attached.
                if (addressRequired) {
                    CustomTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(streetNumberNameFocusRequester)
                            .onFocusChanged {
                                onFieldFocus(
                                    CollectionPointFieldKey.STREET_NUMBER_NAME,
                                    it.isFocused,
                                )
                            },
                        inputWrapper = streetNumberName,
                        labelResId = R.string.street_number_name_landmarks,
                        supportingTextResId = R.string.example_street_number_name_landmarks,
                        keyboardOptions = remember {
                            // The options are remembered so the same object is passed on every
                            // recomposition. The Done action sends ClearFocus instead of moving to
                            // the next field.
                            KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done,
                            )
                        },
                        onValueChange = onStreetNameChanged,
                        onImeKeyAction = { onScreenEvent(ScreenEvent.ClearFocus) },
                    )
                    Spacer(Modifier.height(16.dp))
                }
                // Explanatory text for the suburb search. It is empty while config is null.
                Text(
                    text = config?.suburb_message.orEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(8.dp))
                // Typing and clearing both go through onSuburbChanged, and clearing sends an empty
                // string. Only picking one of the suburbResults options calls onSuburbSelected.
                AutocompleteTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(suburbNameFocusRequester)
                        .onFocusChanged {
                            onFieldFocus(CollectionPointFieldKey.SUBURB_NAME, it.isFocused)
                        },
                    input = suburbName,
                    placeholderStringId = R.string.suburb,
                    hintStringId = R.string.example_collection_suburb,
                    onInputChanged = onSuburbChanged,
                    options = suburbResults,
                    onClearClicked = { onSuburbChanged("") },
                    onOptionSelected = onSuburbSelected,
                    onKeyboardAction = { onScreenEvent(ScreenEvent.ClearFocus) },
                ) {
                    // Trailing content slot of the autocomplete field, showing a location icon
                    // with no content description.
                    Icon(imageVector = Icons.Filled.LocationOn, contentDescription = null)
                }
            }
        }

        // The label is uppercased with Locale.ROOT, so the result does not depend on the device
        // language's case rules.
        CustomButton(
            onClick = onNext,
            modifier = Modifier.fillMaxWidth(),
            buttonLabel = stringResource(R.string.next).uppercase(Locale.ROOT),
        )
    }
}

/**
 * One selectable row for a saved collection point. Tapping the whole row or its radio button calls
 * the same onAddressSelected. The row does not track selection itself and shows only the selected
 * flag it is given.
 */
@Composable
fun AddressItem(
    address: DeliveryAddress,
    selected: Boolean,
    onAddressSelected: () -> Unit,
) {
    Row(
        modifier = Modifier.clickable { onAddressSelected() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onAddressSelected)
        // Geo addresses carry the full location in the street field
        Text(
            text = if (address.is_geo_address) {
                address.street_number_name
            } else {
                "${address.street_number_name}, ${address.suburb_name}"
            },
            modifier = Modifier.weight(1f),
        )
    }
}
