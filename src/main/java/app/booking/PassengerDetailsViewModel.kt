/*
 * Holds the passenger details form: the passenger list, origin and destination cities, travel
 * dates, a city query with filtered suggestions, and validity and loading flags. Each value sits
 * in a private MutableStateFlow exposed read-only. Origin, destination, both dates and the
 * passenger summary are also kept in SavedStateHandle under fixed keys, which it retains across
 * process recreation. The origin, destination and start date handlers update the in-memory flow,
 * run a BusSearchScreens validator, then write back under the matching key. Three coroutines begin
 * in init.
 */
package app.booking

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core2.CommonUtils
import app.events2.StringProvider
import app.repository.BusTripClient
import app.repository.SettingsAndCityLambda
import app.repository.UserRepositoryImpl
import app.ticketing.TicketFlowCoroutine
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.bus.City
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import wallet.WalletViewModel
import java.util.Date

class PassengerDetailsViewModel(userRepository: UserRepositoryImpl, private val repository: BusTripClient, private val resources: StringProvider, private val savedState: SavedStateHandle) : WalletViewModel(userRepository) {
    /**
     * Starts as one default passenger, so the list is never empty at construction.
     */
    private val passengers: MutableStateFlow<List<PassengerBasicInfo>> = MutableStateFlow(listOf(PassengerBasicInfo()))
    val passengersState: StateFlow<List<PassengerBasicInfo>> = passengers.asStateFlow()
    val originState: StateFlow<InputWrapper> = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedState, "ORIGIN")
    val destinationState: StateFlow<InputWrapper> = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedState, "DESTINATION")
    val startDateState: StateFlow<InputWrapper> = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedState, "START_DATE")
    val returnDateState: StateFlow<InputWrapper> = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedState, "RETURN_DATE")
    /**
     * buildPassengerSummary runs while the object is still being built, so passengers and
     * resources must already be set above this line. getStateFlow uses the result only when
     * NO_OF_PASSENGERS is not stored yet, and the summary is computed just once here.
     */
    val passengerCountState: StateFlow<InputWrapper> = savedState.getStateFlow("NO_OF_PASSENGERS", InputWrapper(buildPassengerSummary()))
    private val startDate: MutableStateFlow<Date?> = MutableStateFlow(null)
    val startDateView: StateFlow<Date?> = startDate
    private val returnDate: MutableStateFlow<Date?> = MutableStateFlow(null)
    val returnDateView: StateFlow<Date?> = returnDate
    private val originCityName: MutableStateFlow<String> = MutableStateFlow("")
    val originCityNameView: StateFlow<String> = originCityName
    private val destinationCityName: MutableStateFlow<String> = MutableStateFlow("")
    val destinationCityNameView: StateFlow<String> = destinationCityName
    private val originCity: MutableStateFlow<City?> = MutableStateFlow(null)
    val originCityView: StateFlow<City?> = originCity
    private val destinationCity: MutableStateFlow<City?> = MutableStateFlow(null)
    val destinationCityView: StateFlow<City?> = destinationCity
    private val cityQuery: MutableStateFlow<String> = MutableStateFlow("")
    val cityQueryState: StateFlow<String> = cityQuery.asStateFlow()
    private val suggestions: MutableStateFlow<List<City>> = MutableStateFlow(emptyList())
    /**
     * Re-emits whenever the query or the suggestions change, combined through
     * SettingsAndCityLambda. Before the first emission it holds suggestions.value, which is empty
     * at construction.
     */
    val filteredCities: StateFlow<List<City>> = combine(cityQueryState, suggestions, SettingsAndCityLambda(3, null, 1)).stateIn(viewModelScope, lx.i1_2.a(2), suggestions.value)
    private val isFormValid: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isFormValidState: StateFlow<Boolean> = isFormValid.asStateFlow()
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoadingState: StateFlow<Boolean> = isLoading.asStateFlow()
    val tracker: a3.g2_2 = a3.c_2.n(IdleState)

    /**
     * Every property is declared above this block, so all are initialized before these coroutines
     * start; a property declared below would still be null when they run.
     */
    init {
        runCoroutine(TicketFlowCoroutine(this, null, 24))
        runCoroutine(PassengerDetailsCoroutine(this, null, 0))
        runCoroutine(PassengerDetailsCoroutine(this, null, 1))
    }

    // Passengers whose category matches no known value are counted as adults.
    fun buildPassengerSummary(): String {
        // Each of the three counts scans the full list and maps the stored category string to an
        // enum constant by matching its value, so a passenger lands in at most one count.
        val adultCount = passengersState.value.filter { info ->
            val valueOf: (PassengerInfoState) -> String = ValuePropertyReference
            val category = info.category
            val type = PassengerInfoState.values().firstOrNull { valueOf(it) == category } ?: PassengerInfoState.ADULT
            type == PassengerInfoState.ADULT
        }.size
        val youthCount = passengersState.value.filter { info ->
            val valueOf: (PassengerInfoState) -> String = YouthCategoryProperty
            val category = info.category
            val type = PassengerInfoState.values().firstOrNull { valueOf(it) == category } ?: PassengerInfoState.ADULT
            type == PassengerInfoState.YOUTH
        }.size
        val seniorCount = passengersState.value.filter { info ->
            val valueOf: (PassengerInfoState) -> String = SeniorCategoryProperty
            val category = info.category
            val type = PassengerInfoState.values().firstOrNull { valueOf(it) == category } ?: PassengerInfoState.ADULT
            type == PassengerInfoState.SENIOR
        }.size
        // The adult text is always produced, even for zero. Example: categories matching adult,
        // youth and an unknown string give counts 2, 1 and 0, so the result is the adult plural
        // for 2, then ", " and the youth plural for 1, with no senior part.
        val adultCountString: String = resources.getQuantityString(arrayOf<Any>(adultCount), R.plurals.adult_count, adultCount)
        // A youth part is added only when youthCount is positive and the adult text is non-empty;
        // the senior part follows the same rule against the text built so far.
        val withYouth: String = CommonUtils.concat(adultCountString,
            if (adultCountString.length > 0 && youthCount > 0) ", " + resources.getQuantityString(arrayOf<Any>(youthCount), R.plurals.youth_count, youthCount) else "")
        return CommonUtils.concat(withYouth,
            if (withYouth.length > 0 && seniorCount > 0) ", " + resources.getQuantityString(arrayOf<Any>(seniorCount), R.plurals.senior_count, seniorCount) else "")
    }

    fun onDestinationSelected(city: City?) {
        destinationCity.value = city
        val cityName = city?.cityName
        // A null city clears the selection and is validated as an empty name.
        val validateDestination = BusSearchScreens.validateDestination(cityName ?: "")
        val current = destinationState.value
        // Hands over the current saved wrapper, the new name, the validation result, savedState
        // and the DESTINATION key that destinationState was built from.
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(current, city?.cityName ?: "", validateDestination, savedState, "DESTINATION")
    }

    /**
     * Runs no validator and writes the RETURN_DATE entry directly with a copied wrapper; the
     * chosen date, possibly null, is held only in returnDate.
     */
    fun onReturnDateSelected(date: Date?) {
        returnDate.update { date }
        val updated = returnDateState.value.copy(value = destinationCityNameView.value)
        savedState["RETURN_DATE"] = updated
    }

    fun onOriginSelected(city: City?) {
        originCity.value = city
        val cityName = city?.cityName
        val validateOrigin = BusSearchScreens.validateOrigin(cityName ?: "")
        val current = originState.value
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(current, city?.cityName ?: "", validateOrigin, savedState, "ORIGIN")
    }

    fun onStartDateSelected(date: Date) {
        startDate.update { date }
        val validateDepartureDate = BusSearchScreens.validateDepartureDate(originCityNameView.value)
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(startDateState.value, originCityNameView.value, validateDepartureDate, savedState, "START_DATE")
    }
}
