// Backend stand-in (see BackendServer.kt): the shop: locations and collection points, products with
// their stock, orders paid from the wallet, delivery dates, and stock alerts.
package backend.server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.serialization.json.JsonObject

private val zone = ZoneId.of("Africa/Johannesburg")
private val stockAlerts = mutableSetOf<Pair<String, String>>()

private fun product(id: String) = Catalog.products.values.flatten().firstOrNull { it[0] == id }

/** The first delivery day of [locationId] for an order placed now: past today's closing hour, a day later. */
private fun nextDelivery(locationId: String): LocalDate {
    val days = Catalog.deliveryDays[locationId] ?: refuse("No deliveries to this location")
    val now = LocalDateTime.now(zone)
    var day = now.toLocalDate().plusDays(if (now.hour >= Catalog.ORDER_CLOSING_HOUR) 2 else 1)
    while (day.dayOfWeek.value !in days) day = day.plusDays(1)
    return day
}

private fun dayName(day: LocalDate) = day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH)

val shopFunctions: Map<String, (Call) -> Any?> = mapOf(
    "productInventory-locations" to { call ->
        val user = call.user
        ok("data" to obj("locations" to Catalog.locations, "shops" to Catalog.shops,
            "user_collection_point_history" to user.collectionPoints, "user_delivery_point_history" to user.deliveryPoints))
    },
    "productInventory-getNextDeliveryDate" to { call ->
        val day = nextDelivery(call.str("delivery_schedule_id"))
        ok("data" to obj("closing_time_info" to "Order before %02d:00 the day before".format(Catalog.ORDER_CLOSING_HOUR),
            "day_of_week" to day.dayOfWeek.value, "delivery_date" to day.toString(), "day_full_name" to dayName(day)), "statusCode" to 200)
    },
    "productInventory-products" to {
        ok("data" to obj("categories" to Catalog.products.map { (category, items) ->
            obj("category_id" to category.lowercase(), "category_name" to category, "image_url" to Catalog.image("categories", category.lowercase()),
                "products" to items.map { (id, name, price, discount) ->
                    val stock = Catalog.stock[id] ?: 0
                    obj("product_uuid" to id, "product_name" to name, "product_price" to price, "discount_percent" to discount,
                        "image_url" to Catalog.image("products", id.toString()), "description" to name, "description_html" to "<p>$name</p>",
                        "stock_available" to (stock > 0), "stock_alert" to (stock in 1..5), "shop_id" to "shop_groceries",
                        "locations" to Catalog.locations.map { it["location_id"] })
                })
        }))
    },
    "productInventory-orderProducts" to { call ->
        val user = call.user
        val lines = call.list("products").map { it as JsonObject }.map { line ->
            val item = product(line["product_uuid"].text() ?: "") ?: refuse("A product in your basket is no longer sold")
            val count = line["basket_count"].text()?.toIntOrNull() ?: 0
            if (count < 1) refuse("Choose how many of ${item[1]} you want")
            if ((Catalog.stock[item[0]] ?: 0) < count) refuse("Only ${Catalog.stock[item[0]] ?: 0} of ${item[1]} left in stock")
            Triple(item, count, (item[2] as Long) * (100 - item[3] as Int) / 100 * count)
        }
        if (lines.isEmpty()) refuse("Your basket is empty")
        val point = call.obj("collectionPointOperator")
        val location = Catalog.locations.firstOrNull { it["location_id"].text() == point["location"].text() } ?: refuse("Choose a delivery location")
        val operator = (location["collection_points"] as List<*>).map { it as JsonObject }
            .firstOrNull { it["collection_point_id"].text() == point["collectionPoint"].text() }
            ?.let { cp -> (cp["operators"] as List<*>).map { it as JsonObject }.firstOrNull { it["operator_id"].text() == point["operator"].text() } }
        if (operator == null && (call.str("streetNumberName").isEmpty() || call.str("suburb").isEmpty())) refuse("Choose a collection point or enter a delivery address")
        if (!State.validPhone(call.str("contactNumber"))) refuse("Enter a valid contact number")
        val total = lines.sumOf { it.third } + call.long("deliveryFee")
        val orderNumber = "ORD" + State.nextId()
        user.spend(total, call.bool("using_points"), call.str("transactionReference"), "shop_order", "$orderNumber: " + lines.joinToString { "${it.second} x ${it.first[1]}" })
        lines.forEach { (item, count) -> Catalog.stock[item[0] as String] = Catalog.stock.getValue(item[0] as String) - count }
        val address = operator?.get("address").text() ?: "${call.str("streetNumberName")}, ${call.str("suburb")}"
        if (operator != null) user.collectionPoints += JsonObject(operator + obj("location_id" to location["location_id"], "location_pin" to obj("latitude" to "", "longitude" to "")))
        else user.deliveryPoints += obj("name" to call.str("suburb"), "address" to address, "location_pin" to obj("latitude" to call.str("latitude"), "longitude" to call.str("longitude")), "updated_date" to LocalDate.now(zone).toString())
        val day = nextDelivery(location["location_id"].text()!!)
        ok("orderNumber" to orderNumber, "orderStatus" to "confirmed", "orderDate" to System.currentTimeMillis(), "address" to address,
            "deliveryEta" to day.atTime(12, 0).atZone(zone).toInstant().toEpochMilli(), "deliveryEtaMessage" to "Delivered on ${dayName(day)} $day",
            "operator" to obj("name" to (operator?.get("name").text() ?: "Symelix delivery"), "phone" to call.str("contactNumber")))
    },
    "groceries-registerForAvailability" to { call ->
        val user = call.user
        val item = product(call.str("productId")) ?: refuse("Unknown product")
        if ((Catalog.stock[item[0]] ?: 0) > 0) refuse("${item[1]} is in stock")
        stockAlerts += user.uid to item[0] as String
        ok("success_message" to "We will let you know when ${item[1]} is back in stock")
    },
)
