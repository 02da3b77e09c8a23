/*
 * Wraps a set of named remote functions for bus trip search, carts, purchases, tickets and travel
 * logs, each exposed as a suspend method that returns a Success or a Failure. Every method follows
 * the same path: it builds a request object, turns it into a hash map with a fresh Gson and
 * toHashMap, and passes that map, the function name, the ApiClient and the SpendRecorder to
 * MapsRendererHelper.callFunction. On Success, the returned object is cast to ApiResponse and
 * decoded with the serializer for that call's response type. The class keeps no state of its own
 * beyond its two constructor dependencies. A CancellationException is rethrown so that coroutine
 * cancellation still propagates, and any other decode or cast error becomes a Failure.
 */
package app.repository

import app.events2.Failure
import app.events2.SideEffect
import app.events2.Success
import app.events2.SpendRecorder
import app.json.toHashMap
import app.maps.renderer.MapsRendererHelper
import com.google.gson.Gson
import com.symelix.qwilihub.data.local.entities.bus.BaseTrip
import com.symelix.qwilihub.data.local.entities.bus.CitiesRequest
import com.symelix.qwilihub.data.local.entities.bus.CreateNewPurchaseRequest
import com.symelix.qwilihub.data.local.entities.bus.CreateNewPurchaseResponse
import com.symelix.qwilihub.data.local.entities.bus.Destination
import com.symelix.qwilihub.data.local.entities.bus.GetTicketRequest
import com.symelix.qwilihub.data.local.entities.bus.Legs
import com.symelix.qwilihub.data.local.entities.bus.Origin
import com.symelix.qwilihub.data.local.entities.bus.Passenger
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
import network.ApiClient
import network.ApiResponse
import java.util.concurrent.CancellationException

/**
 * Both dependencies are handed unchanged to every callFunction call, with client as the first
 * argument and dispatcher as the last.
 */
class BusTripClient(
    private val client: ApiClient,
    private val dispatcher: SpendRecorder
) {
    /**
     * Nests tripId and passengers in a Trip, which goes into AddTripToCartRequest together with
     * cartId, so the sent map holds the cart id and the trip.
     */
    suspend fun addTripToCart(
        cartId: String,
        tripId: String,
        passengers: List<Passenger>
    ): SideEffect {
        val tripData = Gson()
            .run { toHashMap(AddTripToCartRequest(Trip(tripId = tripId, passengers = passengers), cartId)) }
        return when (val result = MapsRendererHelper.callFunction(client, "busBud-addTripToCart", tripData, dispatcher)) {
            is Success -> try {
                // The cast assumes that a Success from callFunction carries an ApiResponse. If it
                // carries anything else, the resulting ClassCastException is caught below and
                // returned as a Failure.
                Success(MapsRendererHelper.decode(result.`object` as ApiResponse, AddTripToCartResponse.serializer()))
            } catch (e: CancellationException) {
                // Without this rethrow, the general Exception catch would turn the cancellation of
                // the calling coroutine into an ordinary Failure.
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(result.exception)
        }
    }

    /**
     * Sends a CitiesRequest built with its default values, because the method takes no arguments.
     * The return type is inferred from the when expression rather than declared as SideEffect.
     */
    suspend fun getCities() = Gson()
        .run {
            toHashMap(
                CitiesRequest()
            )
        }
        .run { MapsRendererHelper.callFunction(client, "busBud-getCitiesByCountryCode", this, dispatcher) }
        .let { result ->
            when (result) {
                is Success -> try {
                    Success(MapsRendererHelper.decode(result.`object` as ApiResponse, CitiesResponse.serializer()))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
                is Failure -> Failure(result.exception)
            }
        }

    /**
     * Both ids are sent together, so the caller needs an outbound trip that is already tied to a
     * cart.
     */
    suspend fun getReturnTrips(
        outboundTripId: String,
        cartId: String
    ) = Gson()
        .run { toHashMap(ReturnTripRequest(outboundTripId = outboundTripId, cartId = cartId)) }
        .let { MapsRendererHelper.callFunction(client, "busBud-getReturnTrips", it, dispatcher) }
        .let { result ->
            when (result) {
                is Success -> try {
                    Success(MapsRendererHelper.decode(result.`object` as ApiResponse, ReturnTripsResponse.serializer()))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
                is Failure -> Failure(result.exception)
            }
        }

    /**
     * The ticket is decoded into PurchaseStatusResponse, the same type that pollPurchaseStatus
     * uses, so callers read both results through one type.
     */
    suspend fun getTicket(ticketId: String) = Gson()
        .run { toHashMap(GetTicketRequest( ticketId = ticketId)) }
        .run { MapsRendererHelper.callFunction(client, "busBud-getTicket", this, dispatcher) }
        .let { result ->
            when (result) {
                is Success -> try {
                    Success(MapsRendererHelper.decode(result.`object` as ApiResponse, PurchaseStatusResponse.serializer()))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
                is Failure -> Failure(result.exception)
            }
        }

    /**
     * Keyed by ticketId like getTicket, but the result is decoded as TravelLogResponse.
     */
    suspend fun getTravelLog(ticketId: String) = Gson()
        .run { toHashMap(TravelLogRequest(ticketId = ticketId)) }
        .let { MapsRendererHelper.callFunction(client, "busBud-getTravelLog", it, dispatcher) }
        .let { result ->
            when (result) {
                is Success -> try {
                    Success(MapsRendererHelper.decode(result.`object` as ApiResponse, TravelLogResponse.serializer()))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
                is Failure -> Failure(result.exception)
            }
        }

    /**
     * Here cartId is a Long, while the other cart methods take it as a String, so callers must
     * convert it. The buyer details and the marketingEmail flag go into the request as given.
     */
    suspend fun createNewPurchase(
        cartId: Long,
        prefix: String,
        firstName: String,
        lastName: String,
        email: String,
        marketingEmail: Boolean
    ): SideEffect {
        val createNewPurchaseData = Gson()
            .run {
                toHashMap(
                    CreateNewPurchaseRequest(
                        prefix = prefix,
                        marketingEmail = marketingEmail,
                        cartId = cartId,
                        firstName = firstName,
                        lastName = lastName,
                        email = email
                    )
                )
            }
        return when (val result = MapsRendererHelper.callFunction(client, "busBud-createNewPurchase", createNewPurchaseData, dispatcher)) {
            is Success -> try {
                Success(MapsRendererHelper.decode(result.`object` as ApiResponse, CreateNewPurchaseResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(result.exception)
        }
    }

    /**
     * Each call sends exactly one status request and decodes one response. Nothing here loops or
     * waits, so any repeated polling has to be driven by the caller.
     */
    suspend fun pollPurchaseStatus(
        purchaseId: String,
        status: String,
        testMode: Boolean,
        redirectToken: String,
        personId: String,
        ticketFormat: String
    ): SideEffect {
        val purchaseStatusData = Gson()
            .run {
                toHashMap(
                    PurchaseStatusRequest(
                        purchaseId = purchaseId,
                        status = status,
                        testMode = testMode,
                        redirectToken = redirectToken,
                        personId = personId,
                        ticketFormat = ticketFormat
                    )
                )
            }
        return when (val result = MapsRendererHelper.callFunction(client, "busBud-pollPurchaseStatus", purchaseStatusData, dispatcher)) {
            is Success -> try {
                Success(MapsRendererHelper.decode(result.`object` as ApiResponse, PurchaseStatusResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(result.exception)
        }
    }

    /**
     * As an operator, this lets an instance be called like a function to start a trip search.
     */
    suspend operator fun invoke(
        outboundDate: String,
        originId: String,
        destinationId: String,
        returnDate: String,
        passenger: List<Passenger>
    ): SideEffect {
        // For example, with originId A, destinationId B and returnDate "", the search has one leg
        // from A to B. With returnDate d2, it has two legs: A to B on outboundDate, then B to A on
        // d2.
        val legs = arrayListOf(
                Legs(Origin(id = originId), Destination(id = destinationId), outboundDate)
            )
            .apply {
                // A return date adds the leg back from destination to origin
                if (returnDate.isNotEmpty())
                    add(Legs(Origin(id = destinationId), Destination(id = originId), date = returnDate))
            }
        SearchTripsRequestData(
            legs = legs,
            passengers = passenger
        )
        // The passenger list is given once for the whole search, not once per leg.
        val searchRequestData = SearchTripsRequestData(
            legs = legs,
            passengers = passenger
        )
        val searchTripsData = Gson()
            .run { toHashMap(searchRequestData) }
        // The search is sent as the busBud-createNewTripSearch function, and the response is
        // decoded as SearchTripsResponse.
        return when (val result = MapsRendererHelper.callFunction(client, "busBud-createNewTripSearch", searchTripsData, dispatcher)) {
            is Success -> try {
                Success(MapsRendererHelper.decode(result.`object` as ApiResponse, SearchTripsResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            is Failure -> Failure(result.exception)
        }
    }

    /**
     * Only the passengers and ticket_types of reference are copied into the BaseTrip that gets
     * sent. Its other fields never leave this method.
     */
    suspend fun updateCart(
        cartId: String,
        reference: Trip,
        legTripId: String,
        tripId: String,
        ticketType: String
    ): SideEffect {
        // UpdateCartRequest is built from positional arguments: tripId, ticketType, the BaseTrip,
        // cartId, then legTripId. Reordering its constructor parameters would silently swap these
        // strings.
        return Gson()
            .run { toHashMap(UpdateCartRequest(tripId, ticketType, BaseTrip(reference.passengers, reference.ticket_types), cartId, legTripId)) }
            .run { MapsRendererHelper.callFunction(client, "busBud-updateTrip", this, dispatcher) }
            .let { result ->
                when (result) {
                    is Success -> try {
                        Success(MapsRendererHelper.decode(result.`object` as ApiResponse, UpdateCartResponse.serializer()))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Failure(e)
                    }
                    is Failure -> Failure(result.exception)
                }
            }
    }
}
