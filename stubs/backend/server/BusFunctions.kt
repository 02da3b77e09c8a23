// Backend stand-in (see BackendServer.kt): bus tickets: cities, trip search (outbound and return),
// cart, passengers, purchase from the wallet, ticket status and the travel log.
package backend.server

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private class Cart(val id: String, val uid: String, val passengers: Int, val legs: List<Pair<String, String>>, val date: List<String>) {
    val trips = mutableMapOf<String, JsonObject>()
    val chosen = mutableMapOf<String, JsonObject>()
    /** A return trip's id -> the outbound trip it was searched for: the two are booked together. */
    val outboundOf = mutableMapOf<String, String>()
}

private val carts = mutableMapOf<String, Cart>()
/** Purchases: id -> (uid, cart id, transaction reference, created at). */
private val purchases = mutableMapOf<String, List<String>>()
private val zone = ZoneId.of("Africa/Johannesburg")
private val questions = listOf(obj("segment_ids" to emptyList<String>(), "key" to "id_number", "question_type" to "text",
    "label" to "ID or passport number", "choices" to emptyList<String>(), "validations" to listOf(obj("regex" to "^[A-Za-z0-9]{6,13}$"))))

private fun cityId(name: String) = name.lowercase().replace(' ', '_')

/** Trips between two cities on a day: each operator's departures, timed by the distance and priced by it for all the passengers (the app shows and pays a trip's price as the whole fare). */
private fun trips(cart: Cart, leg: Int, outbound: String? = null): List<JsonObject> {
    val (from, to) = cart.legs[leg]
    val (origin, a) = Catalog.cities.first { cityId(it.first) == from }
    val (destination, b) = Catalog.cities.first { cityId(it.first) == to }
    val rad = Math.PI / 180
    val km = 6371 * acos(sin(a.first * rad) * sin(b.first * rad) + cos(a.first * rad) * cos(b.first * rad) * cos((a.second - b.second) * rad)) * 1.25
    val hours = km / 80
    val day = LocalDate.parse(cart.date[leg].take(10))
    return Catalog.busOperators.flatMapIndexed { i, operator ->
        listOf(6 + i, 18 + i).map { hour ->
            val departure = day.atTime(hour, 0).atZone(zone)
            val id = "T" + State.nextId()
            obj("origin" to origin, "destination" to destination, "departure_time" to obj("type" to "scheduled", "timestamp" to departure.format(ISO_OFFSET_DATE_TIME), "timezone" to zone.id, "estimated" to false),
                "arrival_time" to obj("type" to "scheduled", "timestamp" to departure.plusMinutes((hours * 60).toLong()).format(ISO_OFFSET_DATE_TIME), "timezone" to zone.id, "estimated" to false),
                "operator_id" to cityId(operator), "operator_logo" to Catalog.image("operators", cityId(operator)), "operator_name" to operator,
                "available_seats" to 40 - (hour + i) % 7, "price" to ((15_000 + km * 90) * (1 + i * 0.1) * cart.passengers).roundToLong(), "trip_id" to id,
                "duration" to "%02d:%02d".format(hours.toInt(), ((hours % 1) * 60).toInt()), "pollNextLeg" to if (leg == 0 && cart.legs.size > 1) "${cart.id}:1:$id" else null)
                .also { cart.trips[id] = it; if (outbound != null) cart.outboundOf[id] = outbound }
        }
    }
}

private fun cart(call: Call, id: String) = carts[id]?.takeIf { it.uid == call.user.uid } ?: refuse("This search has expired: search again")

private fun purchaseStatus(call: Call, id: String): JsonObject {
    val (uid, cartId, _, created) = purchases[id]?.takeIf { it[0] == call.user.uid } ?: refuse("Unknown purchase")
    val user = State.users.getValue(uid)
    return ok("status" to 200, "data" to obj("id" to id.drop(1).toInt(), "uuid" to id, "cart_id" to cartId,
        "purchaser" to obj("id" to 1, "email" to user.details["email"], "first_name" to user.details["name"], "last_name" to user.details["surname"], "locale" to "en", "partner_id" to 1),
        "state" to "completed", "created_at" to created, "completed_at" to created, "delivered_at" to created, "tickets_state" to "success",
        "items" to carts.getValue(cartId).chosen.keys.mapIndexed { i, trip -> obj("id" to i + 1, "urls" to obj("pdf" to "${State.baseUrl}storage/tickets/$id-$trip.pdf"), "receipt" to ticketLines("$id-$trip")!!.joinToString("\n")) }))
}

/** A ticket ("purchase id-trip id") as printed and in its PDF: the trip it is for; null for no such ticket. */
fun ticketLines(ticket: String): List<String>? {
    val cart = purchases[ticket.substringBefore('-')]?.let { carts[it[1]] } ?: return null
    val trip = cart.chosen[ticket.substringAfter('-')] ?: return null
    return listOf("Bus ticket $ticket", "${trip["operator_name"].text()}: ${trip["origin"].text()} - ${trip["destination"].text()}",
        "Departs ${(trip["departure_time"] as JsonObject)["timestamp"].text()}", "Passengers: ${cart.passengers}")
}

/** Like [refusing], with the message also as statusText: the field the app's cart and purchase answers show. */
private fun refusingWithStatus(vararg extra: Pair<String, Any?>, function: (Call) -> Any?): (Call) -> Any? = { call ->
    try { function(call) } catch (e: Refused) { throw Refused(e.message!!, mapOf(*extra, "statusText" to e.message)) }
}

private val failedPurchase = arrayOf("status" to 400, "data" to obj("tickets_state" to "failed"))

val busFunctions: Map<String, (Call) -> Any?> = mapOf(
    "busBud-getCitiesByCountryCode" to { call ->
        if (call.str("country_code").ifEmpty { "ZA" } != "ZA") refuse("No bus routes in this country")
        ok("cities" to Catalog.cities.map { (name, _) -> obj("city_name" to name, "full_name" to "$name, South Africa", "city_id" to cityId(name), "country_code2" to "ZA") })
    },
    "busBud-createNewTripSearch" to { call ->
        val legs = call.list("legs").map { it as JsonObject }
        val route = legs.map { (it["origin"] as JsonObject)["id"].text()!! to (it["destination"] as JsonObject)["id"].text()!! }
        val known = Catalog.cities.map { cityId(it.first) }
        if (route.isEmpty() || route.any { (a, b) -> a !in known || b !in known || a == b }) refuse("Choose two different cities")
        val dates = legs.map { it["date"].text() ?: "" }
        if (dates.any { runCatching { LocalDate.parse(it.take(10)) }.getOrNull()?.isBefore(LocalDate.now(zone)) != false }) refuse("Choose a travel date from today on")
        val cart = Cart("C" + State.nextId(), call.user.uid, call.list("passengers").size.coerceAtLeast(1), route, dates)
        carts[cart.id] = cart
        ok("outboundTrips" to trips(cart, 0), "cartId" to cart.id)
    },
    "busBud-getReturnTrips" to { call ->
        val cart = cart(call, call.str("cart_id"))
        val outbound = call.str("poll_next_leg").takeIf { it.startsWith("${cart.id}:1:") }?.substringAfterLast(':')
        if (cart.legs.size < 2 || outbound !in cart.trips) refuse("This search has no return trip")
        ok("trips" to trips(cart, 1, outbound), "cartId" to cart.id)
    },
    "busBud-addTripToCart" to refusingWithStatus { call ->
        val cart = cart(call, call.str("cart_id"))
        val tripId = call.obj("trip")["trip_id"].text()
        val trip = cart.trips[tripId] ?: refuse("This trip is no longer available")
        cart.outboundOf[tripId]?.let { cart.chosen[it] = cart.trips.getValue(it) }
        cart.chosen[tripId!!] = trip
        ok("cart" to obj("id" to cart.id, "ticket_types" to obj("adult" to "Adult"), "questions" to questions))
    },
    "busBud-updateTrip" to refusingWithStatus("status" to 400, "trip" to obj()) { call ->
        val cart = cart(call, call.str("cart_id"))
        if (call.str("trip_id") !in cart.chosen) refuse("Add this trip to the cart first")
        val passengers = call.obj("trip")["passengers"] as? JsonArray ?: JsonArray(emptyList())
        if (passengers.size != cart.passengers) refuse("Enter the details of ${cart.passengers} passenger(s)")
        passengers.map { it as JsonObject }.forEach { p ->
            if (p["first_name"].text().isNullOrBlank() || p["last_name"].text().isNullOrBlank()) refuse("Enter each passenger's name")
            val id = (p["answers"] as? JsonArray)?.map { it as JsonObject }?.firstOrNull { it["question_key"].text() == "id_number" }?.get("value").text()
            if (id == null || !Regex("^[A-Za-z0-9]{6,13}$").matches(id)) refuse("Enter a valid ID or passport number for ${p["first_name"].text()}")
        }
        if (!call.str("customerEmail").contains('@') && !State.validPhone(call.str("whatsAppNumber"))) refuse("Enter an email address or a WhatsApp number for the tickets")
        ok("trip" to JsonObject(call.obj("trip") + ("trip_id" to json(call.str("trip_id")))), "status" to 200)
    },
    "busBud-createNewPurchase" to refusingWithStatus(*failedPurchase, "purchaseId" to "") { call ->
        val user = call.user
        val cart = cart(call, call.str("cart_id"))
        if (cart.chosen.isEmpty()) refuse("The cart is empty")
        val total = cart.chosen.values.sumOf { it["price"].text()!!.toLong() }
        if (call.long("amount") != total) refuse("The price of these tickets is R%.2f".format(total / 100.0))
        val reference = call.str("transactionReference")
        user.spend(total, call.bool("using_points"), reference, "bus_ticket", cart.chosen.values.joinToString { "${it["operator_name"].text()} ${it["origin"].text()}-${it["destination"].text()}" })
        val id = "P" + State.nextId()
        purchases[id] = listOf(user.uid, cart.id, reference, Instant.now().toString())
        ok("status" to 200, "data" to obj("purchase_state" to "completed", "purchase_step" to "tickets", "tickets_state" to "success"), "purchaseId" to id)
    },
    "busBud-pollPurchaseStatus" to refusing(*failedPurchase) { call ->
        purchaseStatus(call, call.str("purchase_id")).also { // issued: the tickets go out by the channel asked for
            val to = if (call.str("notificationChannel") == "WHATS_APP") call.str("whatsAppNumber") else call.str("notificationInfo")
            BackendServer.log("Tickets of ${call.str("purchase_id")} sent by ${call.str("notificationChannel")} to $to")
        }
    },
    "busBud-getTicket" to refusing(*failedPurchase) { call -> purchaseStatus(call, call.str("purchase_id")) },
    "busBud-getTravelLog" to refusing("status" to 404) { call ->
        val user = call.user
        val id = purchases.entries.firstOrNull { it.value[0] == user.uid && it.value[2] == call.str("transactionId") }?.key ?: refuse("No ticket for this transaction")
        ok("data" to obj("purchase_id" to id), "status" to 200)
    },
)
