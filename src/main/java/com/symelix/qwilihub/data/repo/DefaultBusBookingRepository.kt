/*
 * Sends bus booking requests to named Firebase callable functions and turns each reply into a
 * typed result. Every method builds a request object, converts it to a HashMap with asHashMap and
 * a fresh Gson, and passes it to execute together with the function name and the shared
 * preferences. The ResultOf<HttpsCallableResult> that comes back goes through the private
 * mapCatching extension, which parses it with jsonData and a kotlinx serializer. The repository
 * keeps no state of its own besides the two injected dependencies.
 */
package com.symelix.qwilihub.data.repo

import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.google.gson.Gson
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.asHashMap
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.local.entities.bus.BaseTrip
import com.symelix.qwilihub.data.local.entities.bus.CitiesRequest
import com.symelix.qwilihub.data.local.entities.bus.CreateNewPurchaseRequest
import com.symelix.qwilihub.data.local.entities.bus.CreateNewPurchaseResponse
import com.symelix.qwilihub.data.local.entities.bus.Destination
import com.symelix.qwilihub.data.local.entities.bus.GetTicketRequest
import com.symelix.qwilihub.data.local.entities.bus.Legs
import com.symelix.qwilihub.data.local.entities.bus.Origin
import com.symelix.qwilihub.data.local.entities.bus.Passenger
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import com.symelix.qwilihub.data.local.entities.bus.PurchaseStatusRequest
import com.symelix.qwilihub.data.local.entities.bus.PurchaseStatusResponse
import com.symelix.qwilihub.data.local.entities.bus.ReturnTripRequest
import com.symelix.qwilihub.data.local.entities.bus.ReturnTripsResponse
import com.symelix.qwilihub.data.local.entities.bus.SearchTripsRequestData
import com.symelix.qwilihub.data.local.entities.bus.TravelLogRequest
import com.symelix.qwilihub.data.local.entities.bus.TravelLogResponse
import com.symelix.qwilihub.data.local.entities.bus.Trip
import com.symelix.qwilihub.data.local.entities.bus.UpdateCartRequest
import com.symelix.qwilihub.data.local.entities.bus.UpdateCartResponse
import com.symelix.qwilihub.data.remote.json.AddTripToCartRequest
import com.symelix.qwilihub.data.remote.json.AddTripToCartResponse
import com.symelix.qwilihub.data.remote.json.CitiesResponse
import com.symelix.qwilihub.data.remote.json.SearchTripsResponse
import java.util.concurrent.CancellationException

/**
 * Holds the FirebaseFunctions client and the Preferences that are passed unchanged to every
 * execute call.
 */
class DefaultBusBookingRepository(
    private val firebaseFunctions: FirebaseFunctions,
    private val preferences: Preferences
): BusBookingRepository {
    /**
     * Wraps tripId and the passengers in a Trip, then puts it with cartId into an
     * AddTripToCartRequest; the cast to List<Passenger> is unchecked because of generic erasure,
     * so the elements are neither converted nor verified here.
     */
    override suspend fun addTripToCart(
        cartId: String,
        tripId: String,
        passengers: List<PassengerBasicInfo>
    )= firebaseFunctions.execute(
        "busBud-addTripToCart",
        asHashMap(AddTripToCartRequest(Trip(tripId, passengers as List<Passenger>), cartId), Gson()),
        preferences
    ).mapCatching {
        // A parse error thrown by jsonData is caught by mapCatching and returned as a Failure
        // instead of escaping the call.
        it.jsonData(AddTripToCartResponse.serializer())
    }


    /**
     * Sends a CitiesRequest built with no arguments, so the request carries only that class's
     * default field values.
     */
    override suspend fun getCities() = firebaseFunctions.execute(
            "busBud-getCitiesByCountryCode",
    asHashMap(CitiesRequest(), Gson()),
        preferences
    ).mapCatching {
        it.jsonData(CitiesResponse.serializer())
    }

    /**
     * pollNextLeg is passed positionally as the first constructor argument, while cartId is set by
     * name into the cart_id field.
     */
    override suspend fun getReturnTrips(pollNextLeg: String, cartId: String) = firebaseFunctions.execute(
            "busBud-getReturnTrips",
    asHashMap(ReturnTripRequest(pollNextLeg, cart_id = cartId), Gson()),
        preferences
    ).mapCatching {
        it.jsonData(ReturnTripsResponse.serializer())
    }

    /**
     * Parses the reply with PurchaseStatusResponse, the same type that pollPurchaseStatus uses.
     */
    override suspend fun getTicket(purchaseId: String) =
            firebaseFunctions.execute(
        "busBud-getTicket",
    asHashMap(GetTicketRequest(purchaseId), Gson()),
        preferences
    ).mapCatching {
        it.jsonData(PurchaseStatusResponse.serializer())
    }

    /**
     * Keys the travel log request only by transactionId.
     */
    override suspend fun getTravelLog(transactionId: String) =
            firebaseFunctions.execute(
        "busBud-getTravelLog",
    asHashMap(TravelLogRequest(transactionId), Gson()),
        preferences
    ).mapCatching {
        it.jsonData(TravelLogResponse.serializer())
    }

    /**
     * Maps the camelCase parameters onto request fields, with cartId and usingPoints sent as
     * cart_id and using_points.
     */
    override suspend fun makeNewPurchase(
        cartId: String,
        usingPoints: Boolean,
        amount: Long,
        transactionReference: String,
        notificationChannel: String,
        notificationInfo: String
    ) = firebaseFunctions.execute(
            "busBud-createNewPurchase",
    asHashMap(CreateNewPurchaseRequest(
            cart_id=cartId,
            using_points = usingPoints,
            amount=amount,
            transactionReference=transactionReference,
            notificationChannel = notificationChannel,
            notificationInfo=notificationInfo,
    ), Gson()),
        preferences
    ).mapCatching {
        it.jsonData(CreateNewPurchaseResponse.serializer())
    }

    /**
     * The transactionReference argument is sent under the transactionReference field of the request.
     */
    override suspend fun pollPurchaseStatus(
        purchaseId: String,
        transactionReference: String,
        cancelTrip: Boolean,
        notificationChannel: String,
        notificationInfo: String,
        whatsAppNumber: String
    ) = firebaseFunctions.execute(
            "busBud-pollPurchaseStatus",
    asHashMap(PurchaseStatusRequest(
            purchase_id = purchaseId,
            transactionReference=transactionReference,
            cancelTrip=cancelTrip,
            notificationChannel=notificationChannel,
            notificationInfo= notificationInfo,
            whatsAppNumber = whatsAppNumber
    ), Gson()),
        preferences
    ).mapCatching {
        // A Failure from execute skips this parse and is passed through with its original
        // throwable.
        it.jsonData(PurchaseStatusResponse.serializer())
    }

    override suspend fun searchTrips(
        date: String,
        originId: String,
        destinationId: String,
        returnDate: String,
        passengers: List<PassengerBasicInfo>
    ): ResultOf<SearchTripsResponse> {
        // The outbound leg always goes first, so index 0 is from originId to destinationId on
        // date.
        val legs = mutableListOf<Legs>()
        legs.add(
            Legs(
                origin = Origin(id = originId),
                destination = Destination(id = destinationId), date = date
            )
        )

        // An empty returnDate means a one-way search. For example, origin A, destination B, date d
        // and return date r give the legs [A→B on d, B→A on r], while an empty return date gives
        // only [A→B on d].
        if(returnDate.isNotEmpty()){
           legs.add(
               Legs(
                   origin = Origin(id = destinationId),
                   destination = Destination(id = originId), date = returnDate
               )
           )
        }

       SearchTripsRequestData(legs,passengers)

        // The list of one or two legs and the unchanged passengers go to the trip search function
        // in a single request.
        return  firebaseFunctions.execute(
            "busBud-createNewTripSearch",
    asHashMap(SearchTripsRequestData(legs,passengers), Gson()),
            preferences
        ).mapCatching {
            it.jsonData(SearchTripsResponse.serializer())
        }
    }

    /**
     * Builds a BaseTrip from the given trip's passengers, copied into a new mutable list, and its
     * ticket_types; cartId and tripId are sent as separate fields.
     */
    override suspend fun updateTrip(
        cartId: String,
        trip: Trip,
        tripId: String,
        customerEmail: String,
        whatsAppNumber: String

    )= firebaseFunctions.execute(
            "busBud-updateTrip",
    asHashMap(UpdateCartRequest(
            customerEmail = customerEmail,
            whatsAppNumber = whatsAppNumber,
            trip = BaseTrip( passengers = trip.passengers.toMutableList(), ticket_types = trip.ticket_types),
    cart_id = cartId,
            trip_id = tripId
    ), Gson()),
        preferences
    ).mapCatching {
        it.jsonData(UpdateCartResponse.serializer())
    }
}

// Parses a successful call result; parse errors become a Failure, cancellation is rethrown.
private inline fun <T> ResultOf<HttpsCallableResult>.mapCatching(
    transform: (HttpsCallableResult) -> T
): ResultOf<T> = when (this) {
    is ResultOf.Success -> try {
        // Only the transform runs inside the try, so exceptions from execute itself are not caught
        // here.
        ResultOf.Success(transform(value))
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than wrapped so that coroutine cancellation keeps
        // propagating; kotlinx.coroutines.CancellationException is a typealias for this class on
        // the JVM.
        throw e
    } catch (e: Exception) {
        // Any other exception from the transform, such as a serialization error, becomes a Failure
        // carrying that exception.
        ResultOf.Failure(e)
    }
    is ResultOf.Failure -> ResultOf.Failure(throwable)
}
