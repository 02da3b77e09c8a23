/*
 * Holds per-passenger form state for a chosen trip: it reads TripDetailsArgs from the saved state
 * and copies out the trips, dates, cart id and passenger count. On creation it launches
 * TicketFlowCoroutine with code 20, then fills the form list with one blank Passenger per
 * passenger. Contact details are plain mutable strings, while passengers, forms and error sit in
 * state holders.
 */
package app.booking

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.BusTripClient
import app.ticketing.TicketFlowCoroutine
import app.ui.compose.IdleState
import com.symelix.qwilihub.data.local.entities.bus.Passenger
import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs

class TripSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: BusTripClient,
    val dispatcher: StringProvider
) : BaseViewModel() {

    var submitted: Boolean = false

    val tripDetailsArgs: TripDetailsArgs = (android.support.v4.media.session.a.A(
        TripDetailsArgsHolder::class.java,
        savedStateHandle
    ) as TripDetailsArgsHolder).tripDetailsArgs
    val passengerCount = tripDetailsArgs.passengers.size
    val outboundTrip = tripDetailsArgs.trip
    val returnTrip = tripDetailsArgs.returnTrip
    val departureDate = tripDetailsArgs.departureDate
    val returnDate = tripDetailsArgs.returnDate
    
    val passengersState = lx.f1_2.c<List<Passenger>?>(null)
    val passengers = lx.a1_2(passengersState)
    val passengerFormsState = lx.f1_2.c<List<Passenger>>(emptyList())
    val passengerForms = lx.a1_2(passengerFormsState)
    var contactName: String = ""
    var contactPhone: String = ""
    var contactEmail: String = ""

    val errorState = lx.f1_2.c<String?>(null)
    val error = lx.a1_2(errorState)
    val isValid = a3.c_2.n(IdleState)
    val cartId = tripDetailsArgs.cartId
    
    init {
        runCoroutine(TicketFlowCoroutine(this, 20))
        // One empty form per passenger
        passengerFormsState.m(null, MutableList(passengerCount) {
            Passenger()
        })
    }

    /**
     * True when no form has a null or empty first_name, so zero forms give true and a name of only
     * spaces counts as filled.
     */
    fun allNamesFilled(): Boolean {
        return passengerForms.value.none {
            it.first_name.isNullOrEmpty()
        }
    }

}
