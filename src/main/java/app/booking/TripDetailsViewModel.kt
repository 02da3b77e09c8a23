/*
 * Holds the state for the trip details screen. At construction it decodes the navigation route
 * from the SavedStateHandle and copies the trip, dates, cart id and passenger list into
 * properties. The sort choices and the selected sort live in private MutableStateFlows exposed as
 * read-only StateFlows. The overlay state starts at IdleState, and a separate flow of passenger
 * input data starts empty.
 */
package app.booking

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.BusTripClient
import app.ui.compose.IdleState
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for the trip details screen.
 */
class TripDetailsViewModel(
    handle: SavedStateHandle,
    private val repository: BusTripClient,
    private val navigator: StringProvider
) : BaseViewModel() {

    /**
     * This flow starts empty and is kept apart from passengerList, which holds the passengers
     * passed in with the navigation arguments.
     */
    private val mutablePassengers = kotlinx.coroutines.flow.MutableStateFlow<List<PassengerInputData>>(emptyList())
    val passengers: kotlinx.coroutines.flow.MutableStateFlow<List<PassengerInputData>> get() = mutablePassengers


    private var currentStep = 1
    /**
     * Navigation arguments for this screen.
     */
    private val args: TripDetailsArgs = handle.toRoute<ReturnTripsScreenArgs>().tripDetailsArgs
    /**
     * These values are read once, when the view model is built; later changes to the saved state
     * are not reflected in them.
     */
    val outboundTrip: OutboundTrip = args.trip
    val departureDate: String = args.departureDate
    val returnDate: String? = args.returnDate
    val cartId: String = args.cartId
    val passengerList: List<PassengerInputData> = args.passengers

    /**
     * Current overlay state, initially idle.
     */
    val filterState = mutableStateOf<IdleState>(IdleState)
    // Available sorting options
    private val _sortOptions =
        kotlinx.coroutines.flow.MutableStateFlow(
            listOf(SortingOption.LOWEST_PRICE, SortingOption.EARLY_DEPARTURE, SortingOption.LATE_DEPARTURE)
        )
    /**
     * asStateFlow gives collectors a read-only view, so only this class can replace the option
     * list.
     */
    val sortOptions: StateFlow<List<SortingOption>> = _sortOptions.asStateFlow()

    // Currently selected sorting option (default is LOWEST_PRICE)
    private val _selectedSort = kotlinx.coroutines.flow.MutableStateFlow(SortingOption.LOWEST_PRICE)
    /**
     * The default is LOWEST_PRICE, the first entry of the option list, so the initial selection is
     * one of the offered options.
     */
    val selectedSortState: StateFlow<SortingOption> = _selectedSort.asStateFlow()
    init {
        runCoroutine {
        }
        currentStep = 1
    }
}
