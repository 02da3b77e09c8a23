/*
 * Builds the delivery address screen in Compose and checks its two manual address fields. The
 * route composable reads all form state from the view model as Compose state. It passes those
 * values and the view model's handler methods down to the stateless form, and starts a
 * lifecycle-bound collector for one-shot screen events. Focus events take the same path but are
 * collected inside the form, where the focus requesters live. User input goes back only through
 * the callbacks, so the form holds no field values of its own. The validation helpers return a
 * string resource id for an error message, or null when the input passes.
 */
package app.address

import app.actions.DataHolder
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import app.bundles.ui.ActionDispatcher
import kotlinx.coroutines.flow.Flow
import ui.AutocompleteField
import ui.ConfirmAlert
import app.ui.compose.ErrorState
import ui.IconTextButton
import app.ui.compose.IdleState
import ui.InputField
import app.ui.compose.InputWrapper
import ui.LabeledInputField
import com.symelix.qwilihub.common.compose.LoadingIndicator
import ui.MapView
import com.symelix.qwilihub.common.compose.PrimaryButton
import app.ui.compose.SuccessState
import ui.TextLinkButton
import x2.d1_2
import x2.v5_2

/*
 * Composable components for the delivery address screen:
 *   - deliveryAddressScreen (route-level composable; collects VM events and renders the UI state)
 *   - deliveryAddressForm (contact, manual address, search/map and recent address inputs)
 *   - addressItem (row of the recent addresses list)
 *   - validateStreetNumber/validateSuburb (form validation helpers)
 */

// ── Validation ─────────────────────────────────────────────────────────
/**
 * Unified validation for street number.
 * If [isUseGMaps] is false (manual mode), the field MUST NOT be empty
 * once characters up to and including the space are trimmed from both ends.
 */
fun validateStreetNumber(
    input: String,
    isUseGMaps: Boolean,
): Int? =
    if (!isUseGMaps && input.trim { it <= ' ' }.isEmpty()) {
        // Manual mode and the input is blank after trimming every leading and trailing character
        // at or below the space code point, e.g. "" or "  \t". In that case the address-required
        // message id is returned.
        R.string.error_required_address
    } else {
        // Map mode skips the check, so "" with isUseGMaps = true also gives null. Non-blank manual
        // input such as "12 Main St" gives null too.
        null
    }

/**
 * Unified validation for suburb name.
 * Same semantics as [validateStreetNumber].
 */
fun validateSuburb(
    input: String,
    isUseGMaps: Boolean,
): Int? =
    if (!isUseGMaps && input.trim { it <= ' ' }.isEmpty()) {
        // Same rule as the street check: "   " in manual mode gives the suburb-required message
        // id.
        R.string.error_required_suburb_name
    } else {
        null
    }

// ── Composable Helpers ─────────────────────────────────────────────────
/**
 * Single address row for the recent addresses list: a radio button followed by the address text.
 * The whole row is clickable.
 */
@Composable
fun addressItem(
    address: DeliveryAddress,
    isSelected: Boolean,
    onAddressSelected: () -> Unit,
) {
    // The row is the click target, so a tap anywhere on it calls onAddressSelected.
    Row(modifier = Modifier.clickable { onAddressSelected() }) {
        // The button is disabled, so it only shows isSelected and its own onClick is not invoked.
        // Selection goes through the row's clickable instead.
        RadioButton(
            selected = isSelected,
            onClick = onAddressSelected,
            enabled = false,
        )

        // Geo addresses show street_number_name alone. Manual addresses join both fields, e.g. "12
        // Main St" and "Newtown" become "12 Main St, Newtown".
        val addressText =
            if (address.is_geo_address) {
                address.street_number_name
            } else {
                "${address.street_number_name}, ${address.suburb_name}"
            }

        // weight(1f) gives the text all the row width left after the radio button, so long
        // addresses wrap beside it.
        Text(
            text = addressText,
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
        )
    }
}

// ── Route Entry Point ──────────────────────────────────────────────────
/**
 * Route-level Composable for the delivery address flow.
 *
 * Uses hiltViewModel() to obtain the [AddressSearchViewModel] and collects its
 * event streams with the lifecycle owner's lifecycle.
 */
@Composable
fun deliveryAddressScreen(
    viewModel: AddressSearchViewModel = hiltViewModel(),
    topBarState: d1_2,
    snackbarHostState: v5_2,
    profilePreferences: DataHolder,
    actionDispatcher: ActionDispatcher,
) {
    // Each no-argument collectAsState here subscribes to a StateFlow, which that overload
    // requires. Any new value recomposes this screen and passes the value on to the form.
    val isUseGMaps by viewModel.isUseGMaps.collectAsState()
    val placeMarker by viewModel.placeMarker.collectAsState()
    val contactNumber by viewModel.contactNumber.collectAsState()
    val streetNumberName by viewModel.streetNumberName.collectAsState()
    val suburb by viewModel.suburb.collectAsState()
    val searchAddress by viewModel.searchAddress.collectAsState()
    val canSwitchInputMode by viewModel.canSwitchInputMode.collectAsState()
    val showRecentAddresses by viewModel.showRecentAddresses.collectAsState()
    val suburbSuggestions by viewModel.suburbSuggestions.collectAsState()
    val recentAddresses by viewModel.recentAddresses.collectAsState()

    // Context is captured during composition because handleScreenEvents runs in a coroutine, and a
    // coroutine cannot read LocalContext.
    val context: Context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // The keyed remember keeps one wrapped flow across recompositions. flowWithLifecycle collects
    // the upstream only while the lifecycle is at least STARTED and pauses collection below that.
    val events =
        remember(viewModel.eventsFlow, lifecycleOwner) {
            viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
        }
    // The Unit key starts this collector once, when the screen enters composition, and cancels it
    // when the screen leaves. Recomposition does not restart it.
    LaunchedEffect(Unit) {
        handleScreenEvents(viewModel, events, actionDispatcher, context, snackbarHostState)
    }

    // This flow is wrapped the same way but not collected here. The form collects it because it
    // owns the focus requesters that the events act on.
    val focusEvents =
        remember(viewModel.focusEvents, lifecycleOwner) {
            viewModel.focusEvents.flowWithLifecycle(lifecycleOwner.lifecycle)
        }

    // topBarState and profilePreferences are only passed through to TopBar. The Scaffold's padding
    // values go to the form so its content is laid out clear of the top bar.
    Scaffold(
        topBar = { TopBar(topBarState, profilePreferences) },
    ) { paddingValues ->
        deliveryAddressForm(
            modifier = Modifier.padding(paddingValues),
            isUseGMaps = isUseGMaps,
            placeMarker = placeMarker,
            canSwitchInputMode = canSwitchInputMode,
            showRecentAddresses = showRecentAddresses,
            recentAddresses = recentAddresses,
            onRecentAddressSelected = viewModel::onRecentAddressSelected,
            suburbSuggestions = suburbSuggestions,
            onSuburbSelected = viewModel::onSuburbSelected,
            addressSuggestions = viewModel.addressSuggestions,
            onAddressSuggestionSelected = viewModel::onAddressSuggestionSelected,
            onChooseNewAddress = viewModel::onChooseNewAddress,
            contactNumber = contactNumber,
            onContactNumberChange = viewModel::onContactNumberChange,
            streetNumberName = streetNumberName,
            onStreetNumberNameChange = viewModel::onStreetNumberNameChange,
            suburb = suburb,
            onSuburbChange = viewModel::onSuburbChange,
            searchAddress = searchAddress,
            onSearchAddressChange = viewModel::onSearchAddressChange,
            onSwitchInputMode = viewModel::onSwitchInputMode,
            onFocusChange = viewModel::onFocusChange,
            onImeAction = viewModel::onImeAction,
            onMakePayment = viewModel::onMakePayment,
            focusEvents = focusEvents,
            onMapLoaded = viewModel::onMapLoaded,
            onMapClick = viewModel::onMapClick,
            onCameraMove = viewModel::onCameraMove,
        )
    }

    // The loading indicator or error alert is emitted after the Scaffold, beside the form rather
    // than in place of it. SuccessState adds nothing, and any other state type also renders
    // nothing extra.
    when (val state = viewModel.uiState.value) {
        is IdleState -> {
            LoadingIndicator()
        }

        is SuccessState -> {}

        is ErrorState -> {
            // errorText is passed as the alert's text resource id.
            ConfirmAlert(textId = state.errorText)
        }
    }
}

// ── Screen Content ─────────────────────────────────────────────────────
/**
 * Feature-level content composable for the delivery address screen.
 *
 * Shows the contact number field and either the recent addresses list or the address inputs:
 * manual street/suburb fields when [isUseGMaps] is false, address search with a map when it is true.
 * A payment button is pinned below the scrolling area.
 */
@Composable
fun deliveryAddressForm(
    modifier: Modifier = Modifier,
    isUseGMaps: Boolean?,
    placeMarker: PlaceMarker,
    canSwitchInputMode: Boolean,
    showRecentAddresses: Boolean,
    recentAddresses: List<DeliveryAddress>,
    onRecentAddressSelected: (DeliveryAddress) -> Unit,
    suburbSuggestions: List<String>,
    onSuburbSelected: (String) -> Unit,
    addressSuggestions: List<String>,
    onAddressSuggestionSelected: (String) -> Unit,
    onChooseNewAddress: () -> Unit,
    contactNumber: InputWrapper,
    onContactNumberChange: (String) -> Unit,
    streetNumberName: InputWrapper,
    onStreetNumberNameChange: (String) -> Unit,
    suburb: InputWrapper,
    onSuburbChange: (String) -> Unit,
    searchAddress: InputWrapper,
    onSearchAddressChange: (String) -> Unit,
    onSwitchInputMode: () -> Unit,
    onFocusChange: (AddressField, Boolean) -> Unit,
    onImeAction: (AddressField) -> Unit,
    onMakePayment: () -> Unit,
    focusEvents: Flow<*>,
    onMapLoaded: () -> Unit,
    onMapClick: (Double, Double) -> Unit,
    onCameraMove: (Double, Double) -> Unit,
) {
    // The requesters are remembered so the same instances stay attached across recompositions.
    // Each one is bound to its field with focusRequester and handed to handleFocusEvents, so
    // view-model events can move focus.
    val contactNumberFocus = remember { FocusRequester() }
    val streetNumberNameFocus = remember { FocusRequester() }
    val suburbFocus = remember { FocusRequester() }
    val searchAddressFocus = remember { FocusRequester() }
    // The focus manager and keyboard controller are read here during composition and handed to the
    // effect, because the coroutine cannot read composition locals.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Focus requests and keyboard visibility are driven by the view model's focus events.
    LaunchedEffect(Unit) {
        // Launched once with a Unit key, so collection lasts as long as the form stays in
        // composition.
        handleFocusEvents(
            focusEvents,
            keyboardController,
            focusManager,
            contactNumberFocus,
            streetNumberNameFocus,
            suburbFocus,
            searchAddressFocus,
        )
    }

    // The inner column takes all the height left over through weight(1f), which keeps the payment
    // button at the bottom.
    Column(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.weight(1f).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // onFocusChanged reports both gaining and losing focus, tagged with the field, so the
            // view model can tell which field was left. The IME key likewise reports the field it
            // was pressed in.
            LabeledInputField(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .focusRequester(contactNumberFocus)
                        .onFocusChanged { onFocusChange(AddressField.CONTACT_NUMBER, it.isFocused) },
                labelResId = R.string.contact_number,
                inputWrapper = contactNumber,
                onValueChange = onContactNumberChange,
                onImeKeyAction = { onImeAction(AddressField.CONTACT_NUMBER) },
                singleLine = true,
                readOnly = false,
            )

            // In this mode the recent addresses replace both the manual and the map inputs. Only
            // the contact number field and the payment button stay.
            if (showRecentAddresses) {
                Text(
                    text = stringResource(R.string.recent_addresses),
                    style = MaterialTheme.typography.h6,
                )

                // Index of the selected recent address; -1 while none is selected.
                var selectedIndex by remember { mutableIntStateOf(-1) }
                LazyColumn {
                    // A row is selected when its position equals selectedIndex, and with the
                    // initial -1 no row matches. The index is remembered inside this branch, so
                    // leaving recent-address mode and coming back resets it to -1.
                    itemsIndexed(recentAddresses) { index, address ->
                        addressItem(address, index == selectedIndex) {
                            // The local highlight is updated first, then the address goes to the
                            // view model. The view model's own selection is never read back into
                            // this index.
                            selectedIndex = index
                            onRecentAddressSelected(address)
                        }
                    }
                }

                // Leaving this list depends on the view model changing showRecentAddresses after
                // onChooseNewAddress runs.
                IconTextButton(
                    onChooseNewAddress,
                    Modifier.fillMaxWidth(),
                    painterResource(R.drawable.ic_add),
                    stringResource(R.string.choose_new_address),
                )
            } else {
                // isUseGMaps is nullable. false shows the manual fields and true shows search plus
                // map. null shows neither, leaving only the mode link when switching is allowed.
                if (isUseGMaps == false) {
                    InputField(
                        Modifier
                            .fillMaxWidth()
                            .focusRequester(streetNumberNameFocus)
                            .onFocusChanged { onFocusChange(AddressField.STREET_NUMBER_NAME, it.isFocused) },
                        streetNumberName,
                        R.string.street_number_name_landmarks,
                        R.string.example_street_number_name_landmarks,
                        remember { KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done) },
                        onValueChange = onStreetNumberNameChange,
                        onImeKeyAction = { onImeAction(AddressField.STREET_NUMBER_NAME) },
                    )

                    // Clearing sends "" through onSuburbChange, the same path as typing. Picking a
                    // suggestion goes to onSuburbSelected instead.
                    AutocompleteField(
                        Modifier
                            .fillMaxWidth()
                            .focusRequester(suburbFocus)
                            .onFocusChanged { onFocusChange(AddressField.SUBURB, it.isFocused) },
                        suburb,
                        R.string.suburb,
                        R.string.example_suburb,
                        onSuburbChange,
                        suburbSuggestions,
                        { onSuburbChange("") },
                        { onSuburbSelected(it) },
                        { onImeAction(AddressField.SUBURB) },
                        { Icon(Icons.Filled.LocationOn, contentDescription = null) },
                    )
                }

                if (isUseGMaps == true) {
                    Text(
                        text = stringResource(R.string.choose_your_delivery_address_below),
                        style = MaterialTheme.typography.h6,
                    )

                    // As with the suburb field, clearing routes "" through onSearchAddressChange.
                    // A picked suggestion goes to onAddressSuggestionSelected.
                    AutocompleteField(
                        Modifier
                            .fillMaxWidth()
                            .focusRequester(searchAddressFocus)
                            .onFocusChanged { onFocusChange(AddressField.SEARCH_ADDRESS, it.isFocused) },
                        searchAddress,
                        R.string.search_address,
                        onValueChange = onSearchAddressChange,
                        suggestions = addressSuggestions,
                        onClear = { onSearchAddressChange("") },
                        onSuggestionSelected = { onAddressSuggestionSelected(it) },
                        onImeKeyAction = { onImeAction(AddressField.SEARCH_ADDRESS) },
                        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                    )

                    // The map has a fixed height of 200 dp. Load, tap and camera-move callbacks go
                    // straight to the view model, and taps and camera moves each carry two Double
                    // values.
                    MapView(
                        Modifier.height(200.dp),
                        placeMarker,
                        onMapLoaded = onMapLoaded,
                        onMapClick = onMapClick,
                        onCameraMove = onCameraMove,
                    )
                }

                if (canSwitchInputMode) {
                    // The label names the mode the user would switch to. For false or null it
                    // offers the map, and for true it offers manual entry.
                    TextLinkButton(
                        onSwitchInputMode,
                        false,
                        Modifier.fillMaxWidth(),
                        stringResource(
                            if (isUseGMaps != true) R.string.use_map_to_enter_address else R.string.enter_address_manually,
                        ),
                    )
                }
            }
        }

        // The button sits outside the weighted column, so it stays visible in every mode.
        // uppercase() converts the label without regard to the device locale.
        PrimaryButton(
            onMakePayment,
            Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.make_payment).uppercase(),
        )
    }
}
