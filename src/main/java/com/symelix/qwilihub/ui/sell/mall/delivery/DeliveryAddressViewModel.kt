/*
 * Backs a delivery-address screen that combines Places autocomplete, current-place lookup, map-pin
 * reverse geocoding and a location description into one DeliveryDetails value. Typed text goes
 * through onAddressEntered to searchAddresses, which fills addressResults. A picked result goes
 * through onAddressSelected and updateCurrentPlace, which fill in street, suburb, coordinates and
 * the map marker. onConfirmClick validates the fields and sends the details back as a
 * SetResultBack event. Field text and the focused field are kept in SavedStateHandle, while
 * deliveryDetails, the marker and the results list are held only in memory.
 */
package com.symelix.qwilihub.ui.sell.mall.delivery

import app.address.DeliveryDetails
import app.address.PlaceMarker
import app.address.SetResultBack
import android.location.Geocoder
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.Failure
import app.events2.LabeledValue
import common.ShowSnackBar
import app.events2.StringProvider
import app.events2.Success
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.DeliveryAddressRepository
import timber.log.Timber
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import app.ui.compose.LayoutSpec
import app.ui.compose.PurchaseUiState
import app.ui.compose.SuccessState
import app.ui.compose.TextFieldKey
import util.await

class DeliveryAddressViewModel(
    private val placesClient: PlacesClient,
    private val geocoder: Geocoder,
    private val repository: DeliveryAddressRepository,
    private val resources: StringProvider,
    private val handle: SavedStateHandle,
) : BaseViewModel() {

    private var sessionToken: AutocompleteSessionToken? = null
    private var selectedAddress: DeliveryDetails? = null

    /**
     * Compose state, so screens reading uiState recompose on each setUiState call; it starts as a
     * success state holding a default DeliveryAddressUiState.
     */
    private val uiStateDelegate = mutableStateOf<PurchaseUiState>(
        SuccessState(DeliveryAddressUiState())
    )
    val uiState: PurchaseUiState by uiStateDelegate

    /**
     * Both flows are backed by SavedStateHandle, so writing handle[ADDRESS] or
     * handle[LOCATION_DESCRIPTION] is what updates them.
     */
    val address = handle.getStateFlow(ADDRESS, InputWrapper())
    val locationDescription = handle.getStateFlow(LOCATION_DESCRIPTION, InputWrapper())

    /**
     * Restored from the handle so that onLaunched can put focus back on the same field after the
     * state is recreated.
     */
    private var focusedTextField =
        handle.get<DeliveryAddressFieldKey>(FOCUSED_TEXT_FIELD) ?: DeliveryAddressFieldKey.NONE

    private val _placeMarker = MutableStateFlow(PlaceMarker())
    val placeMarker = _placeMarker.asStateFlow()
    private val _addressResults = MutableStateFlow(listOf<LabeledValue>())
    val addressResults = _addressResults.asStateFlow()
    /**
     * Accumulates street, suburb, coordinates and description from the setters below;
     * getConfirmedDetails reads it when the user confirms.
     */
    private val deliveryDetails = MutableStateFlow(DeliveryDetails())

    /**
     * Default capacity is rendezvous: send suspends until a collector takes the event, while
     * trySend drops the event if no collector is waiting.
     */
    private val _events = Channel<Any>()
    val events = _events.receiveAsFlow()

    /**
     * Returns the name of the first address component whose types include sublocality,
     * sublocality_level_1 or administrative_area_level_3, or an empty string when there are no
     * components or none match.
     */
    private fun getSuburbFromPlace(place: Place): String = place.addressComponents?.asList()
        ?.firstOrNull {
            it.types.contains("sublocality")
                    || it.types.contains("sublocality_level_1")
                    || it.types.contains("administrative_area_level_3")
        }?.name ?: ""

    private fun saveDeliveryDetails(deliveryDetails: DeliveryDetails) = runCoroutine {
        val address = DeliveryAddress(
            userNumber = deliveryDetails.contactNumber,
            streetName = deliveryDetails.streetNumberName,
            suburbName = deliveryDetails.suburbName,
            latitude = deliveryDetails.latitude,
            longitude = deliveryDetails.longitude,
            isValid = deliveryDetails.latitude != null && deliveryDetails.longitude != null
        )
        withContext(repository.ioDispatcher) {
            repository.setDeliveryAddress(address)
        }
    }

    private fun setFocusedTextField(value: DeliveryAddressFieldKey) {
        focusedTextField = value
        handle[FOCUSED_TEXT_FIELD] = value
    }

    private fun setUiState(value: PurchaseUiState) {
        uiStateDelegate.value = value
    }

    internal fun searchAddresses(query: String, sessionToken: AutocompleteSessionToken) = runCoroutine {

        // Predictions are limited to addresses in South Africa (ISO code ZA), and the caller's
        // session token is attached to the request.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountries("ZA")
            .setTypesFilter(listOf("address"))
            .setSessionToken(sessionToken)
            .setQuery(query)
            .build()

        val task = placesClient.findAutocompletePredictions(request).await()
        when (task) {
            is Success -> {
                try {
                    _addressResults.value = task.data.autocompletePredictions.map { result ->
                        LabeledValue(
                            result.getFullText(null).toString(),
                            result.placeId
                        )
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that the coroutine still stops; only other
                    // exceptions fall through to the catch below.
                    throw e
                } catch (e: Exception) {
                    // The previous results are kept when the predictions can't be read
                }
            }
            is Failure -> Unit
        }
    }

    internal fun setAddress(value: String) {
        // Writes the street into both the saved text field and deliveryDetails so the visible
        // field and the confirmed value agree.
        handle[ADDRESS] = address.value.copy(value = value)
        deliveryDetails.update {
            it.copy(
                streetNumberName = value
            )
        }
    }

    internal fun setCoordinates(latitude: Double?, longitude: Double?) {
        deliveryDetails.update {
            it.copy(
                latitude = latitude,
                longitude = longitude
            )
        }
    }

    private fun updateCurrentPlace(place: Place?) = runCoroutine {
        // Falls back to the place name when the address is missing or empty. For example, an empty
        // address with the name "Station" gives "Station".
        var address = place?.address ?: ""
        if (address.isEmpty()) {
            address = place?.name ?: ""
        }
        setAddress(address)
        place?.latLng?.let {
            val longitude = it.longitude
            val latitude = it.latitude

            // Suburb and coordinates are set only when the place has a LatLng; without one, only
            // the address text changes.
            deliveryDetails.update { addressUpdate ->
                addressUpdate.copy(
                    suburbName = getSuburbFromPlace(place),
                    latitude = latitude,
                    longitude = longitude
                )
            }
            setCoordinates(latitude, longitude)
            _placeMarker.value = PlaceMarker(place.name ?: "", it.latitude, it.longitude)
        }
    }

    /**
     * Sends the field key first, then the true flag 250 ms later; send suspends until the screen
     * collects each event.
     */
    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            _events.send(TextFieldKey(focusedTextField.name))
            delay(250)
            _events.send(BooleanSpec(true))
        }
    }

    private fun clearFocusAndHideKeyboard() {
        // Uses trySend, so these events are lost when nothing is collecting at that moment; the
        // focus record is reset either way.
        _events.trySend(ClearEvent)
        _events.trySend(BooleanSpec(false))
        setFocusedTextField(DeliveryAddressFieldKey.NONE)
    }

    internal fun getConfirmedDetails(): DeliveryDetails {
        // Requests the save and returns deliveryDetails.value as read after that call.
        saveDeliveryDetails(deliveryDetails.value)
        return deliveryDetails.value
    }

    internal fun getInputErrorsOrNull(): DeliveryAddressInputErrors? {
        val addressErrorId = DeliveryAddressValidator.getAddressErrorIdOrNull(address.value.value)
        val locationDescriptionErrorId =
            DeliveryAddressValidator.getLocationDescriptionErrorIdOrNull(locationDescription.value.value)
        // Returns null only when both validators report no error; otherwise both ids are carried
        // over, and either may be null.
        return if (addressErrorId != null || locationDescriptionErrorId != null)
            DeliveryAddressInputErrors(
                addressErrorId = addressErrorId,
                locationDescriptionErrorId = locationDescriptionErrorId
            )
        else null
    }

    internal fun displayInputErrors(inputErrors: DeliveryAddressInputErrors) {
        handle[ADDRESS] = address.value.copy(errorId = inputErrors.addressErrorId)
        handle[LOCATION_DESCRIPTION] = locationDescription.value.copy(errorId = inputErrors.locationDescriptionErrorId)
    }

    fun fetchCurrentPlace() = runCoroutine {
        // Only name, address and coordinates are requested, and only the most likely place is used
        // to move the marker.
        val placeFields = listOf(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)

        val request = FindCurrentPlaceRequest.newInstance(placeFields)
        val task = placesClient.findCurrentPlace(request).await()
        if (task is Success) {
            task.data.placeLikelihoods.firstOrNull()?.place?.let { place ->
                place.latLng?.let { latLng ->
                    _placeMarker.value = PlaceMarker(
                        place.name ?: "",
                        latLng.latitude,
                        latLng.longitude
                    )
                }
            }
        }
        if (task is Failure) {
            Timber.d(task.throwable, "Error fetching current place")
        }
    }

    fun onAddressEntered(
        input: String,
        sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()
    ) = runCoroutine {
        if (input.isNotEmpty()) {
            setAddress(input)
            searchAddresses(input, sessionToken)
        } else {
            // Clearing the input also clears the coordinates, the result list and the marker, so
            // no stale location is left behind.
            setAddress("")
            setCoordinates(null, null)
            _addressResults.value = emptyList()
            _placeMarker.value = PlaceMarker()
        }
    }

    fun onAddressSelected(placeId: String) = runCoroutine {
        // Clears the list before the fetch so the suggestions close as soon as a result is tapped.
        _addressResults.value = emptyList()

        val placeFields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.ADDRESS_COMPONENTS,
            Place.Field.LAT_LNG
        )

        val request = FetchPlaceRequest.builder(placeId, placeFields)
            .setSessionToken(sessionToken)
            .build()

        // IdleState stays in place while the fetch runs; both outcomes then reset the state to a
        // fresh success state.
        setUiState(IdleState)

        val task = placesClient.fetchPlace(request).await()
        if (task is Success) {
            setUiState(SuccessState(DeliveryAddressUiState()))
            Timber.i("Place: ${task.data.place.addressComponents?.asList()}")
            updateCurrentPlace(task.data.place)
        }
        if (task is Failure) {
            setUiState(SuccessState(DeliveryAddressUiState()))
            Timber.d(task.throwable, "Error fetching place")
        }
    }

    fun onConfirmClick() = runCoroutine {
        // When a selected address is held, it is sent back directly and field validation is
        // skipped.
        selectedAddress?.let {
            sendEvent(SetResultBack(it))
        } ?: run {
            // An empty description shows a snackbar without validating. Otherwise validation runs,
            // and the result is returned only when both fields pass; if not, the errors are shown
            // on the fields.
            if (locationDescription.value.value.isNotEmpty()) {
                viewModelScope.launch(Dispatchers.Default) {
                    getInputErrorsOrNull().also { inputErrors ->
                        if (inputErrors == null) {
                            clearFocusAndHideKeyboard()
                            sendEvent(SetResultBack(getConfirmedDetails()))
                        } else displayInputErrors(inputErrors)
                    }
                }
            } else {
                sendEvent(
                    ShowSnackBar(
                        resources.getString(R.string.select_location_or_saved_address)
                    )
                )
            }
        }
    }

    fun onImeActionClick(event: LayoutSpec) {
        _events.trySend(event)
    }

    fun onLaunched() {
        if (focusedTextField != DeliveryAddressFieldKey.NONE) {
            focusOnLastSelectedTextField()
        }
    }

    fun onLocationDescriptionEntered(input: String) = runCoroutine {
        // The error is recomputed on every keystroke, so it clears as soon as the input becomes
        // valid.
        handle[LOCATION_DESCRIPTION] = locationDescription.value.copy(
            value = input,
            errorId = DeliveryAddressValidator.getLocationDescriptionErrorIdOrNull(input)
        )
        deliveryDetails.update {
            // The description text is stored in the orderType field of the details.
            it.copy(orderType = input)
        }
    }

    fun onLocationPinMoveStarted(
        latitude: Double,
        longitude: Double
    ) = runCoroutine {
        // While the pin is dragged, the marker follows it with an empty title.
        _placeMarker.value = PlaceMarker("", latitude, longitude)
    }

    fun onLocationPinMoveStopped(
        latitude: Double,
        longitude: Double
    ) = runCoroutine {
        // Coordinates are stored before geocoding so they are kept even when the lookup throws or
        // finds nothing.
        setCoordinates(latitude, longitude)
        var addressString: String? = null
        try {
            // Asks for at most one result and takes the first address line of that result, if
            // there is one.
            addressString = geocoder.getFromLocation(latitude, longitude, 1)
                ?.getOrNull(0)
                ?.getAddressLine(0)
        } catch (e: Exception) {
            Timber.d(e, "Error fetching pin location")
        }

        // The typed address is replaced only when geocoding produced a line; the marker title is
        // empty otherwise.
        addressString?.let { setAddress(it) }

        _placeMarker.value = PlaceMarker(addressString ?: "", latitude, longitude)
    }

    fun onTextFieldFocusChanged(key: DeliveryAddressFieldKey, isFocused: Boolean) {
        // Losing focus on any field resets the record to NONE, whichever key is passed.
        setFocusedTextField(if (isFocused) key else DeliveryAddressFieldKey.NONE)
    }

    /**
     * Keys under which field values and focus are stored in the SavedStateHandle.
     */
    private companion object {
        private const val ADDRESS = "ADDRESS"
        private const val FOCUSED_TEXT_FIELD = "focusedTextField"
        private const val LOCATION_DESCRIPTION = "LOCATION_DESCRIPTION"
    }
}
