/*
 * Holds the delivery form's state and turns the screen's calls into updates of it. The text fields
 * and the map switch live in SavedStateHandle, so a write through handle[key] reaches the screen
 * and survives recreation. The pin and the suggestions are kept in memory only. Places
 * autocomplete and the following place fetch share one session token, and the platform Geocoder
 * turns a dropped pin into street and suburb. onConfirmClick validates the form, stores the
 * address in DeliveryAddressRepository and sends the result back.
 */
package com.symelix.qwilihub.ui.sell.delivery

import android.location.Geocoder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.UiOption
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.ext.awaitResult
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.repo.DeliveryAddressRepository
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.util.GMSHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Captures where a delivery goes: a contact number and a typed street and suburb, or a point on
 * the map. Addresses come from Places autocomplete, the map pin from the geocoder.
 */
@HiltViewModel
class DeliveryDetailsViewModel @Inject constructor(
    private val placesClient: PlacesClient,
    private val geocoder: Geocoder,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val resources: ResourcesProvider,
    private val gmsHelper: GMSHelper,
    private val handle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Only defaultContactNumber is read from the navigation arguments, as the contact field's
     * first value.
     */
    private val args: DeliveryDetailsScreenArgs = handle.navArgs()

    /**
     * getStateFlow uses this initial value only when the handle has nothing saved under the key,
     * so a restored screen keeps the typed number rather than the default.
     */
    val contactNumber: StateFlow<InputWrapper> =
        handle.getStateFlow(CONTACT_NUMBER, InputWrapper(args.defaultContactNumber))
    val streetNumberName: StateFlow<InputWrapper> = handle.getStateFlow(STREET_NUMBER_NAME, InputWrapper())
    val suburbName: StateFlow<InputWrapper> = handle.getStateFlow(SUBURB_NAME, InputWrapper())
    val useMap: StateFlow<Boolean> = handle.getStateFlow(USE_MAP, false)

    /**
     * Null until a pin move, an address choice or a recent address with coordinates sets it;
     * confirm sends its coordinates whatever useMap says.
     */
    private val mutablePlaceMarker = MutableStateFlow<PlaceMarker?>(null)
    val placeMarker: StateFlow<PlaceMarker?> = mutablePlaceMarker.asStateFlow()

    private val mutableAddressResults = MutableStateFlow<List<UiOption>>(emptyList())
    val addressResults: StateFlow<List<UiOption>> = mutableAddressResults.asStateFlow()

    /**
     * Eagerly starts reading the repository as soon as the view model exists; the list is empty
     * until the first emission.
     */
    val recentAddresses: StateFlow<List<DeliveryAddress>> = deliveryAddressRepository.getRecentAddresses()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val eventChannel = Channel<ScreenEvent>()
    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    /**
     * Shared by every autocomplete request and the next fetchPlace; a var because
     * onAddressSelected swaps it.
     */
    private var sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    fun onContactNumberEntered(input: String) {
        // The error is recomputed on every keystroke, so it clears as soon as the input becomes
        // valid.
        handle[CONTACT_NUMBER] = contactNumber.value.copy(
            value = input,
            errorId = DeliveryDetailsValidator.getContactNumberErrorIdOrNull(input)
        )
    }

    /**
     * Typing a street also asks Places for matching South African addresses.
     */
    fun onStreetNumberNameEntered(input: String) = runCoroutine {
        // The field is written before the lookup, so the text shows at once even when Places is
        // slow or fails.
        handle[STREET_NUMBER_NAME] = streetNumberName.value.copy(
            value = input,
            errorId = DeliveryDetailsValidator.getStreetNumberNameErrorIdOrNull(input, useMap.value)
        )
        // Under three characters clears the suggestions and sends no request: "12" gives an empty
        // list, "12 M" queries Places.
        if (input.length < 3) return@runCoroutine run { mutableAddressResults.value = emptyList() }
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountries("ZA")
            .setSessionToken(sessionToken)
            .setQuery(input)
            .build()
        // A failed lookup leaves the previous suggestions in place; only a success replaces them.
        val result = placesClient.findAutocompletePredictions(request).awaitResult()
        if (result is ResultOf.Success) {
            // Each prediction becomes a UiOption titled with its full text and carrying its place
            // id, which onAddressSelected later fetches.
            mutableAddressResults.value = result.value.autocompletePredictions.map {
                UiOption(it.getFullText(null).toString(), it.placeId)
            }
        }
    }

    fun onSuburbEntered(input: String) {
        handle[SUBURB_NAME] = suburbName.value.copy(
            value = input,
            errorId = DeliveryDetailsValidator.getSuburbNameErrorIdOrNull(input, useMap.value)
        )
    }

    /**
     * Fills the street, suburb and pin from the chosen Places address.
     */
    fun onAddressSelected(option: UiOption) = runCoroutine {
        // Cleared first, so the list closes even when the fetch below fails.
        mutableAddressResults.value = emptyList()
        // Only these fields are requested, so only they can be read from the returned Place.
        val fields = listOf(Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LOCATION)
        val request = FetchPlaceRequest.builder(option.value, fields).setSessionToken(sessionToken).build()
        // A token covers one search, which ends with this selection.
        sessionToken = AutocompleteSessionToken.newInstance()
        // A failed fetch leaves street, suburb and pin untouched.
        val result = placesClient.fetchPlace(request).awaitResult()
        if (result !is ResultOf.Success) return@runCoroutine
        val place = result.value.place
        // The formatted address replaces the street with a fresh wrapper; the tapped suggestion's
        // text is the fallback when Places gives none.
        handle[STREET_NUMBER_NAME] = InputWrapper(place.formattedAddress ?: option.title)
        // Takes the first component typed sublocality or locality, in the list's own order, and
        // routes it through onSuburbEntered so it is validated like typed input; with neither type
        // the suburb stays.
        place.addressComponents?.asList()
            ?.firstOrNull { it.types.contains("sublocality") || it.types.contains("locality") }
            ?.let { onSuburbEntered(it.name) }
        place.location?.let { mutablePlaceMarker.value = PlaceMarker(place.displayName.orEmpty(), it.latitude, it.longitude) }
    }

    fun onRecentAddressSelected(address: DeliveryAddress) {
        // Contact number and suburb go through their validators; the street is written directly as
        // a fresh wrapper.
        onContactNumberEntered(address.contact_number)
        handle[STREET_NUMBER_NAME] = InputWrapper(address.street_number_name)
        onSuburbEntered(address.suburb_name)
        val latitude = address.latitude
        val longitude = address.longitude
        // A saved address without both coordinates clears the pin, so a pin from an earlier choice
        // is not sent with it.
        mutablePlaceMarker.value = if (latitude != null && longitude != null) PlaceMarker("", latitude, longitude) else null
    }

    fun onUseMapChanged(value: Boolean) {
        // Only stored; the validators read it on the next street or suburb edit and on confirm.
        handle[USE_MAP] = value
    }

    fun onLocationPinMoveStarted(latitude: Double, longitude: Double) {
        mutablePlaceMarker.value = PlaceMarker("", latitude, longitude)
    }

    /**
     * The pin's address, when the geocoder finds one, becomes the street.
     */
    fun onLocationPinMoveStopped(latitude: Double, longitude: Double) = runCoroutine {
        // Asks for at most one address; runCatching turns a thrown lookup error into null, which
        // then acts like no match.
        val address = runCatching { geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull() }.getOrNull()
        // The pin always moves to the final point, titled with the first address line or left
        // blank.
        mutablePlaceMarker.value = PlaceMarker(address?.getAddressLine(0).orEmpty(), latitude, longitude)
        // Street and suburb change only when the geocoder supplies them; otherwise the typed
        // values stay.
        address?.getAddressLine(0)?.let { handle[STREET_NUMBER_NAME] = InputWrapper(it) }
        address?.subLocality?.let { handle[SUBURB_NAME] = InputWrapper(it) }
    }

    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    fun onConfirmClick() = runCoroutine {
        val errors = getInputErrorsOrNull()
        if (errors != null) {
            // All three fields are rewritten, so a field that now passes loses its old error while
            // the failing ones gain theirs.
            handle[CONTACT_NUMBER] = contactNumber.value.copy(errorId = errors.contactNumberErrorId)
            handle[STREET_NUMBER_NAME] = streetNumberName.value.copy(errorId = errors.streetNumberNameErrorId)
            handle[SUBURB_NAME] = suburbName.value.copy(errorId = errors.suburbNameErrorId)
            return@runCoroutine
        }
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        // With no pin, latitude and longitude are both null in the result and in the saved
        // address.
        val marker = placeMarker.value
        val details = DeliveryDetails(
            contactNumber = contactNumber.value.value,
            streetNumberName = streetNumberName.value.value,
            suburbName = suburbName.value.value,
            latitude = marker?.latitude,
            longitude = marker?.longitude,
        )
        // Saving before returning adds the address to the recent list; is_geo_address is true
        // whenever a pin existed.
        deliveryAddressRepository.insert(
            DeliveryAddress(
                contact_number = details.contactNumber,
                street_number_name = details.streetNumberName,
                suburb_name = details.suburbName,
                latitude = details.latitude,
                longitude = details.longitude,
                is_geo_address = marker != null,
            )
        )
        // The screen turns this event into navigateBack with the details.
        sendEvent(SetResultBack(details))
    }

    private fun getInputErrorsOrNull(): DeliveryDetailsInputErrors? {
        val contactNumberErrorId = DeliveryDetailsValidator.getContactNumberErrorIdOrNull(contactNumber.value.value)
        val streetErrorId = DeliveryDetailsValidator.getStreetNumberNameErrorIdOrNull(streetNumberName.value.value, useMap.value)
        val suburbErrorId = DeliveryDetailsValidator.getSuburbNameErrorIdOrNull(suburbName.value.value, useMap.value)
        // Null only when all three pass; a bad contact number alone gives
        // DeliveryDetailsInputErrors(id, null, null).
        return if (contactNumberErrorId == null && streetErrorId == null && suburbErrorId == null) null
        else DeliveryDetailsInputErrors(contactNumberErrorId, streetErrorId, suburbErrorId)
    }

    private companion object {
        const val CONTACT_NUMBER = "CONTACT_NUMBER"
        const val STREET_NUMBER_NAME = "STREET_NUMBER_NAME"
        const val SUBURB_NAME = "SUBURB_NAME"
        const val USE_MAP = "USE_MAP"
    }
}
