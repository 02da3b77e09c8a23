/*
 * Holds the state of the bus search form. The four text inputs and both chosen City objects live
 * in the SavedStateHandle, while the passengers, the city list and the dialog state live only in
 * memory. onCityFieldClick opens the city dialog and loads the cities once, and the list is then
 * filtered as the search text changes. onCitySelected records both the city and its name, then
 * closes the dialog. onSearchClick validates origin, destination and departure date and writes
 * their error ids back. If all pass, it opens the outbound trips with a TripSearchArgs built from
 * the saved state.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.FunctionError
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.bus.City
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import com.symelix.qwilihub.data.local.entities.bus.PassengerTypeData
import com.symelix.qwilihub.data.local.entities.bus.TripSearchArgs
import com.symelix.qwilihub.data.repo.BusBookingRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.AddPassengerTypeScreenDestination
import com.symelix.qwilihub.destinations.OutboundTripsScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The bus search: origin and destination cities, the departure and an optional return date
 * (yyyy-MM-dd), and the passengers; Search opens the outbound trips.
 */
@HiltViewModel
class SearchBusViewModel @Inject constructor(
    userRepository: UserRepository,
    private val busBookingRepository: BusBookingRepository,
    private val resources: ResourcesProvider,
    private val handle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Each input is read back from the saved state as a StateFlow, so every method here changes a
     * field by writing handle[KEY].
     */
    val origin = handle.getStateFlow(ORIGIN, InputWrapper())
    val destination = handle.getStateFlow(DESTINATION, InputWrapper())
    val departureDate = handle.getStateFlow(START_DATE, InputWrapper())
    val returnDate = handle.getStateFlow(RETURN_DATE, InputWrapper())

    // Kept in the saved state beside the fields' names, so a search after the process is
    // recreated still has both cities.
    private var originCity: City?
        get() = handle[ORIGIN_CITY]
        set(value) { handle[ORIGIN_CITY] = value }
    private var destinationCity: City?
        get() = handle[DESTINATION_CITY]
        set(value) { handle[DESTINATION_CITY] = value }

    /** One adult until the passenger types are changed. */
    private val mutablePassengers = MutableStateFlow(listOf(PassengerBasicInfo()))
    val passengers: StateFlow<List<PassengerBasicInfo>> = mutablePassengers.asStateFlow()

    /**
     * allCities is the full list from the repository, and cities is the filtered view that the
     * dialog shows.
     */
    private val allCities = MutableStateFlow<List<City>>(emptyList())
    private val mutableCities = MutableStateFlow<List<City>>(emptyList())
    val cities: StateFlow<List<City>> = mutableCities.asStateFlow()

    private val mutableSearchText = MutableStateFlow("")
    val searchText: StateFlow<String> = mutableSearchText.asStateFlow()

    /** Null while no city dialog is open; else whether it picks the origin. */
    private val mutableCitySelection = MutableStateFlow<Boolean?>(null)
    val citySelection: StateFlow<Boolean?> = mutableCitySelection.asStateFlow()

    var uiState by mutableStateOf<UiState<SearchBusUiState>>(UiState.Success(SearchBusUiState()))

    fun loadCities() = runCoroutine {
        // A loaded list stops the call, so reopening the dialog does not fetch again. A failed
        // call, or a successful one with no cities, leaves the list empty, so the next opening
        // retries.
        if (allCities.value.isNotEmpty()) return@runCoroutine
        when (val result = busBookingRepository.getCities()) {
            is ResultOf.Success -> if (result.value.success) {
                allCities.value = result.value.cities.orEmpty()
                // Applies any search text typed while the list was still loading.
                filterCities()
            } else sendEvent(FunctionError(result.value.statusText ?: result.value.error))
            is ResultOf.Failure -> sendEvent(FunctionError(resources.getString(R.string.error_try_again)))
        }
    }

    fun onCityFieldClick(isOrigin: Boolean) {
        // The flag is set before loading, so the dialog shows while the cities are still being
        // fetched.
        mutableCitySelection.value = isOrigin
        loadCities()
    }

    fun dismissCitySelectionDialog() {
        mutableCitySelection.value = null
        // Clearing the text also restores the full list for the next opening.
        onSearchTextChange("")
    }

    fun onSearchTextChange(text: String) {
        mutableSearchText.value = text
        filterCities()
    }

    private fun filterCities() {
        // Text that is blank after trimming matches every city. Otherwise the match is a
        // case-insensitive substring: "ham" matches any name containing "Ham". A city with a null
        // name matches only empty text.
        val text = searchText.value.trim()
        mutableCities.value = allCities.value.filter {
            text.isEmpty() || it.cityName.orEmpty().contains(text, ignoreCase = true)
        }
    }

    fun onCitySelected(city: City, isOrigin: Boolean) {
        val name = city.cityName.orEmpty()
        if (isOrigin) {
            // The City object is what the search sends on. The input holds only its name and any
            // validation error for it.
            originCity = city
            handle[ORIGIN] = InputWrapper(name, SearchBusValidator.getOriginErrorIdOrNull(name))
        } else {
            destinationCity = city
            handle[DESTINATION] = InputWrapper(name, SearchBusValidator.getDestinationErrorIdOrNull(name))
        }
        dismissCitySelectionDialog()
    }

    fun onSwapClick() {
        // The City objects and the whole inputs, error ids included, are swapped together so that
        // each name stays paired with its city.
        val city = originCity
        originCity = destinationCity
        destinationCity = city
        val originInput = origin.value
        handle[ORIGIN] = destination.value
        handle[DESTINATION] = originInput
    }

    fun onDepartureDateSelected(date: LocalDate) {
        // LocalDate.toString gives the ISO form with a zero-padded month and day. The new
        // InputWrapper also drops any earlier error on this field.
        handle[START_DATE] = InputWrapper(date.toString())
    }

    fun onTodayClick() = onDepartureDateSelected(LocalDate.now())

    fun onTomorrowClick() = onDepartureDateSelected(LocalDate.now().plusDays(1))

    fun onReturnDateSelected(date: LocalDate) {
        handle[RETURN_DATE] = InputWrapper(date.toString())
    }

    fun onClearReturnDate() {
        // An empty input means no return date, and onSearchClick turns a blank value into null.
        handle[RETURN_DATE] = InputWrapper()
    }

    fun onPassengersClick() = runCoroutine {
        // Passes the current list so the passenger-type screen starts from it.
        navigateTo(AddPassengerTypeScreenDestination(PassengerTypeArgs(passengers.value)))
    }

    fun onPassengerTypeResult(data: PassengerTypeData) {
        // An empty result is ignored. Since the list starts with one passenger, it is never empty.
        if (data.passengers.isNotEmpty()) mutablePassengers.value = data.passengers
    }

    /**
     * Null only when origin, destination and departure date are all given.
     */
    private fun getInputErrorsOrNull(): SearchBusInputErrors? {
        // Each validator returns a string resource id for the problem, or null. The return date
        // and the passengers are not checked.
        val originErrorId = SearchBusValidator.getOriginErrorIdOrNull(origin.value.value)
        val destinationErrorId = SearchBusValidator.getDestinationErrorIdOrNull(destination.value.value)
        val startDateErrorId = SearchBusValidator.getStartDateErrorIdOrNull(departureDate.value.value)
        if (originErrorId == null && destinationErrorId == null && startDateErrorId == null) return null
        return SearchBusInputErrors(originErrorId, destinationErrorId, startDateErrorId)
    }

    fun onSearchClick() = runCoroutine {
        val inputErrors = getInputErrorsOrNull()
        if (inputErrors != null) {
            // All three fields are written. A field that is now valid gets a null errorId, which
            // clears its earlier error.
            handle[ORIGIN] = origin.value.copy(errorId = inputErrors.originErrorId)
            handle[DESTINATION] = destination.value.copy(errorId = inputErrors.destinationErrorId)
            handle[START_DATE] = departureDate.value.copy(errorId = inputErrors.startDateErrorId)
            return@runCoroutine
        }
        // Validation sees only the shown names. If either City object is absent, the search ends
        // here and sends no event.
        val from = originCity ?: return@runCoroutine
        val to = destinationCity ?: return@runCoroutine
        navigateTo(
            OutboundTripsScreenDestination(
                TripSearchArgs(
                    departureDate = departureDate.value.value,
                    returnDate = returnDate.value.value.ifBlank { null },
                    originCity = from,
                    destinationCity = to,
                    passengers = passengers.value
                )
            )
        )
    }

    /**
     * These are keys into the SavedStateHandle; renaming one loses any value saved under the old
     * name.
     */
    companion object {
        private const val ORIGIN = "ORIGIN"
        private const val DESTINATION = "DESTINATION"
        private const val ORIGIN_CITY = "ORIGIN_CITY"
        private const val DESTINATION_CITY = "DESTINATION_CITY"
        private const val START_DATE = "START_DATE"
        private const val RETURN_DATE = "RETURN_DATE"
    }
}
