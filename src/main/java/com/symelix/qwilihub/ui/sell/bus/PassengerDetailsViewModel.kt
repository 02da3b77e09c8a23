/*
 * Runs the passenger-details step of a bus booking. On creation it adds the chosen trip to a cart
 * through the repository and builds one empty Passenger per passenger in the navigation arguments.
 * Edits made on the passenger info screen come back through updatePassengerDetails, which replaces
 * the matching list entry. onNextClick moves to the checkout summary only when every passenger has
 * a first name, and otherwise sets the validation flag to false. The cart response supplies the
 * questions for the passenger info screen and the ticket types for checkout.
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
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.ifNullOrEmpty
import com.symelix.qwilihub.data.local.entities.bus.Passenger
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo
import com.symelix.qwilihub.data.local.entities.bus.TicketDeliveryMethod
import com.symelix.qwilihub.data.local.entities.bus.TicketTypes
import com.symelix.qwilihub.data.remote.json.AddTripToCartResponse
import com.symelix.qwilihub.data.repo.BusBookingRepository
import com.symelix.qwilihub.destinations.CheckoutSummaryScreenDestination
import com.symelix.qwilihub.destinations.PassengerInfoScreenDestination
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PassengerDetailsViewModel @Inject constructor(
    private val repository: BusBookingRepository,
    private val resources: ResourcesProvider,
    handle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Stays null until addTripToCart gets a reply with success true. Until then onPassengerSelect
     * passes an empty question list and onNextClick passes null ticket types.
     */
    private val responseFlow: MutableStateFlow<AddTripToCartResponse?> = MutableStateFlow(null)
    var response = responseFlow.asStateFlow()

    private val passengersFlow: MutableStateFlow<List<Passenger>> = MutableStateFlow(listOf())
    var passengers = passengersFlow.asStateFlow()

    var customerEmail: String = ""
    var customerContactNumber: String = ""
    var whatsAppNumber: String = ""
    var isSendTicketViaEmail: Boolean = false

    /**
     * Null means no check has run yet. False is set only by validateAllPassengerDetails, and from
     * then on each passenger update rechecks the value.
     */
    private val allPassengerInfoAvailableFlow: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val isAllPassengerInfoAvailable = allPassengerInfoAvailableFlow.asStateFlow()

    private val tripDetailsArgs = handle.navArgs<PassengerDetailsScreenArgs>().tripDetailsArgs
    var noOfPassengers = tripDetailsArgs.passengers.size
    var outboundTrip = tripDetailsArgs.trip
    var returnTrip = tripDetailsArgs.returnTrip
    var departureDate = tripDetailsArgs.departureDate
    var returnDate = tripDetailsArgs.returnDate
    var cartId = tripDetailsArgs.cartId

    var uiState: UiState<PassengerDetailsUiState> by mutableStateOf(UiState.Loading)

    init {
        addTripToCart()
        updatePassengers()
    }

    private fun isAllPassengerDetailsEntered(): Boolean {
        // True when no passenger has a null or empty first_name, so an empty list counts as
        // complete. No other field is checked.
        return passengers.value.find {
            it.first_name.isNullOrEmpty()
        } == null
    }

    private fun updatePassengers() {
        // For example, three passengers in the arguments give three default Passenger objects, so
        // positions 0 to 2 can be used by onPassengerSelect and updatePassengerDetails.
        passengersFlow.value = (0 until noOfPassengers).map { Passenger() }
    }

    fun addTripToCart() = runCoroutine {
        // The return trip's id takes precedence; the outbound trip's id is the fallback
        val tripId = returnTrip?.tripId.ifNullOrEmpty { outboundTrip.tripId.orEmpty() }
        val data = tripDetailsArgs.passengers.toList()
        when (val response = repository.addTripToCart(cartId, tripId, data)) {
            is ResultOf.Success -> {
                // A reply can arrive yet report failure. In that case statusText, or empty text
                // when it is null, is sent as the error and responseFlow is left unchanged.
                if (response.value.success) {
                    responseFlow.value = response.value
                    uiState = UiState.Success(PassengerDetailsUiState(true))
                } else {
                    uiState = UiState.Error()
                    sendEvent(FunctionError(response.value.statusText.orEmpty()))
                }
            }
            is ResultOf.Failure -> {
                response.throwable
                // The throwable is not passed on; the user sees the generic retry string instead.
                uiState = UiState.Error()
                sendEvent(FunctionError(resources.getString(R.string.error_try_again)))
            }
        }
    }

    fun onNextClick() = runCoroutine {
        if (!isAllPassengerDetailsEntered()) {
           validateAllPassengerDetails()
           return@runCoroutine
        }

        // The Passenger objects are changed in place, so the flow emits nothing. Every passenger
        // gets the same phone: the contact number when tickets go by email, otherwise the WhatsApp
        // number.
        passengers.value.onEach {
            it.phone = if (isSendTicketViaEmail) customerContactNumber else whatsAppNumber
        }

        // Its enum name, such as EMAIL, is passed on as the notificationChannel string.
        val ticketDeliveryMethod = if (isSendTicketViaEmail) {
            TicketDeliveryMethod.EMAIL
        } else {
           TicketDeliveryMethod.WHATS_APP
        }

        navigateTo(
            CheckoutSummaryScreenDestination(
                CheckoutSummaryArgs(
                    passengers = passengers.value,
                    cartId = cartId,
                    outboundTrip = outboundTrip,
                    customerEmail = customerEmail,
                    whatsAppNumber = whatsAppNumber,
                    departureDate = departureDate,
                    ticketTypes = TicketTypes(response.value?.cart?.ticket_types),
                    notificationChannel = ticketDeliveryMethod.name,
                    returnDate = returnDate,
                    returnTrip = returnTrip,
                ),
            ),
        )
    }

    /**
     * position must lie in 0 until noOfPassengers, or passengers.value[position] throws an
     * IndexOutOfBoundsException.
     */
    fun onPassengerSelect(position: Int) = runCoroutine {
        navigateTo(
            PassengerInfoScreenDestination(
                PassengerInfoArgs(
                    response.value?.cart?.questions.orEmpty(),
                    passengerInfo =  PassengerInfo(
                        position,
                        passengers.value[position],
                        isSendTicketViaEmail,
                        customerEmail,
                        customerContactNumber,
                        whatsAppNumber,
                    ),
                ),
            ),
        )
    }

    fun updatePassengerDetails(passengerInfo: PassengerInfo) = runCoroutine {
        // A new list is built from the current one so that passengersFlow sees a changed value.
        val list = ArrayList<Passenger>(passengersFlow.value)
        // Entry 2 of a three-item list is replaced, and the other entries keep their current
        // objects.
        list[passengerInfo.position] = passengerInfo.passengers
        passengersFlow.update { list }
        // The first passenger carries the contact details for the booking
        if (passengerInfo.position == 0) {
            customerEmail = passengerInfo.customerEmail
            customerContactNumber = passengerInfo.customerContactNumber
            isSendTicketViaEmail = passengerInfo.isSendTicketViaEmail
            whatsAppNumber = passengerInfo.whatsAppNumber
        }
        // The check runs again only after a failed Next click has set the flag to false. The error
        // therefore clears as soon as the last missing first name is entered, while the
        // never-checked null state stays quiet.
        if (isAllPassengerInfoAvailable.value == false) {
            validateAllPassengerDetails()
        }
    }

    /**
     * Besides onNextClick and updatePassengerDetails, the UI can call this to show missing names
     * before Next is pressed.
     */
    fun validateAllPassengerDetails() {
        allPassengerInfoAvailableFlow.update {
            isAllPassengerDetailsEntered()
        }
    }

}
