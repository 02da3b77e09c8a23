/*
 * Defines the bus booking operations as suspend calls, and each one returns its response wrapped
 * in ResultOf, so callers deal with failure through that wrapper rather than by catching
 * exceptions. Calls link only through the string identifiers they share, such as cartId and
 * purchaseId. The interface itself does not enforce any order of calls.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.bus.CreateNewPurchaseResponse
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import com.symelix.qwilihub.data.local.entities.bus.PurchaseStatusResponse
import com.symelix.qwilihub.data.local.entities.bus.ReturnTripsResponse
import com.symelix.qwilihub.data.local.entities.bus.TravelLogResponse
import com.symelix.qwilihub.data.local.entities.bus.Trip
import com.symelix.qwilihub.data.local.entities.bus.UpdateCartResponse
import com.symelix.qwilihub.data.remote.json.AddTripToCartResponse
import com.symelix.qwilihub.data.remote.json.CitiesResponse
import com.symelix.qwilihub.data.remote.json.SearchTripsResponse

interface BusBookingRepository {

    suspend fun getCities(): ResultOf<CitiesResponse>

    /**
     * Dates are plain Strings, so their format is set by the implementation. Passengers go in as a
     * list of basic info, one entry per traveller.
     */
    suspend fun searchTrips(
        date: String, originId: String, destinationId: String,
        returnDate: String, passengers: List<PassengerBasicInfo>
    ): ResultOf<SearchTripsResponse>

    /**
     * pollNextLeg is passed as a String, not a Boolean.
     */
    suspend fun getReturnTrips(pollNextLeg: String, cartId: String): ResultOf<ReturnTripsResponse>

    suspend fun addTripToCart(cartId: String, tripId: String , passengers: List<PassengerBasicInfo>): ResultOf<AddTripToCartResponse>

    suspend fun updateTrip(cartId: String,
                           trip: Trip, tripId: String ,
                           customerEmail: String, whatsAppNumber: String): ResultOf<UpdateCartResponse>

    /**
     * amount is a Long, and usingPoints picks the payment mode.
     */
    suspend fun makeNewPurchase(cartId: String ,
                                usingPoints: Boolean, amount: Long,
                                transactionReference: String,
                                notificationChannel: String,
                                notificationInfo: String): ResultOf<CreateNewPurchaseResponse>

    /**
     * The cancelTrip flag travels with the status poll, so the same call serves both cases.
     */
    suspend fun pollPurchaseStatus(purchaseId: String,
                                   transactionReference: String,
                                   cancelTrip: Boolean,
                                   notificationChannel: String,
                                   notificationInfo: String,
                                   whatsAppNumber: String): ResultOf<PurchaseStatusResponse>

    suspend fun getTravelLog(transactionId: String): ResultOf<TravelLogResponse>

    /**
     * This returns the same PurchaseStatusResponse type as pollPurchaseStatus, so one handler can
     * process both.
     */
    suspend fun getTicket(purchaseId: String): ResultOf<PurchaseStatusResponse>
}
