// Backend stand-in (see BackendServer.kt): sales paid from the wallet or points: airtime, data,
// electricity and water, bills, DStv, international airtime and data, Mukuru, health services, MTN Wi-Fi.
package backend.server

import java.time.Instant
import kotlinx.serialization.json.JsonObject

private fun rands(cents: Long) = "R%.2f".format(cents / 100.0)

private fun phoneOf(call: Call, key: String): String {
    if (!State.validPhone(call.str(key))) refuse("Enter a valid phone number")
    return State.phone(call.str(key))
}

/** Quotes given and not yet confirmed: id -> (uid, cents to pay, what is bought). */
private val quotes = mutableMapOf<String, Triple<String, Long, String>>()

/** Bill and DStv lookups: reference -> (biller, account). */
private val billReferences = mutableMapOf<String, Pair<String, String>>()

private fun lookUp(accounts: Map<String, Pair<String, Long>>, biller: String, account: String): JsonObject {
    val (holder, due) = accounts[account] ?: refuse("This account number is not known to the biller")
    val reference = "BR" + State.nextId()
    billReferences[reference] = biller to account
    return ok("account_details" to "$holder, amount due ${rands(due)}", "data_reference_number" to reference, "success_message" to "Account found")
}

/** [amount] and the fee the app shows on it: Remote Config's [key], a TransactionFee (rands, or a percentage of the amount). */
private fun plusFee(amount: Long, key: String): Long {
    val fee = Catalog.remoteConfig().getValue(key) as JsonObject
    val value = fee["amount"].text()!!.toDouble()
    return amount + Math.round(if (fee["is_percentage"].text() == "true") amount * value / 100 else value * 100)
}

private fun payAccount(call: Call, accounts: MutableMap<String, Pair<String, Long>>, biller: String, reference: String, amount: Long, usingPoints: Boolean): String {
    val (knownBiller, account) = billReferences[reference]?.takeIf { it.first == biller } ?: refuse("Look up the account again before paying")
    val (holder, due) = accounts.getValue(account)
    val type = if (biller == "dstv") "dstv" else "bill"
    call.user.spend(plusFee(amount, "${type}_fee"), usingPoints, call.str("transactionReference"), type, "$knownBiller $account ($holder)")
    accounts[account] = holder to maxOf(0L, due - amount)
    return "${rands(amount)} paid to $knownBiller account $account"
}

private fun activation(user: User, serial: String) = user.activations.firstOrNull { it["sim_serial_number"].text() == serial }

val spendFunctions: Map<String, (Call) -> Any?> = mapOf(
    "spendAirtime" to { call ->
        val phone = phoneOf(call, "phone_number")
        val network = call.str("network").lowercase()
        if (network !in Catalog.networks) refuse("Choose a network")
        call.user.spend(call.long("amount_in_cents"), call.bool("using_points"), call.str("transactionReference"), "airtime", "$network airtime to +$phone")
        ok("success_message" to "${rands(call.long("amount_in_cents"))} $network airtime was sent to +$phone")
    },
    "spendData" to { call ->
        val phone = phoneOf(call, "phone_number")
        val bundle = Catalog.dataPackages.firstOrNull { it["product_id"].text() == call.long("product_id").toString() } ?: refuse("This bundle is no longer available")
        val price = Math.round(bundle["cost_in_rands"].text()!!.toDouble() * 100)
        if (call.long("amount_in_cents") != price) refuse("The price of this bundle is ${rands(price)}")
        val name = "${bundle["network_name"].text()} ${bundle["product_description"].text()}"
        call.user.spend(price, call.bool("using_points"), call.str("transactionReference"), "data", "$name to +$phone")
        ok("success_message" to "$name was sent to +$phone")
    },
    "spendElectricity" to { call ->
        phoneOf(call, "phone_number")
        val meter = call.str("meter_number")
        val water = call.bool("is_water")
        if (Catalog.meters[meter] != water) refuse("This ${if (water) "water" else "electricity"} meter number is not known")
        val token = State.code(20).chunked(4).joinToString(" ")
        call.user.spend(call.long("amount_in_cents"), call.bool("using_points"), call.str("transactionReference"),
            if (water) "water" else "electricity", "Meter $meter token $token")
        ok("success_message" to "Your token for meter $meter: $token")
    },
    "bills-getAllBillers" to { ok("billers" to Catalog.billers, "success_message" to "") },
    "bills-getUserBillDetails" to { call ->
        lookUp(Catalog.billAccounts[call.str("billerId")] ?: refuse("Unknown biller"), call.str("billerId"), call.str("accountNumber"))
    },
    "bills-makeBillPayment" to { call ->
        val biller = call.str("billerId")
        ok("success_message" to payAccount(call, Catalog.billAccounts[biller] ?: refuse("Unknown biller"), biller,
            call.str("referenceNumber"), call.long("amount_in_cents"), call.bool("using_points")))
    },
    "dstv-getUserDetails" to { call -> lookUp(Catalog.dstvAccounts, "dstv", call.str("accountNumber")) },
    "dstv-makePayment" to { call ->
        ok("success_message" to payAccount(call, Catalog.dstvAccounts, "dstv", call.str("referenceNumber"), call.long("amountInCents"), call.bool("usingPoints")))
    },
    "airtime-getInternationalQuote" to { call ->
        val user = call.user
        val phone = call.str("phone_number").filter { it.isDigit() }
        val (code, country) = Catalog.countries.entries.firstOrNull { phone.startsWith(it.key) }?.toPair() ?: refuse("Airtime can't be sent to this number's country")
        if (call.str("network") !in country[3] as List<*>) refuse("This network is not available in ${country[0]}")
        val amount = call.long("amount_in_cents")
        if (amount <= 0) refuse("Enter an amount greater than zero")
        val received = "%.2f".format(amount / 100.0 * country[2] as Double)
        val id = "Q" + State.nextId()
        quotes[id] = Triple(user.uid, amount, "${call.str("network")} airtime $received ${country[1]} to +$phone ($code)")
        ok("message" to "Quote valid for 10 minutes", "total_amount" to amount / 100.0, "recipient_currency" to country[1], "recipient_amount" to received, "quote_id" to id)
    },
    "airtime-confirmInternationalQuote" to { call ->
        val user = call.user
        val (uid, total, what) = quotes[call.str("quote_id")]?.takeIf { it.first == user.uid } ?: refuse("This quote has expired: ask for a new one")
        user.spend(total, call.bool("using_points"), call.str("reference"), "international_airtime", what)
        quotes.remove(call.str("quote_id"))
        ok("message" to "Sent: $what")
    },
    "data-getInternationalDataQuote" to { call ->
        val user = call.user
        val network = call.str("network")
        val bundles = Catalog.internationalData[network] ?: refuse("No data bundles for this network")
        val country = Catalog.countries.values.first { network in it[3] as List<*> }
        val id = "DQ" + State.nextId()
        ok("quote_id" to id, "message" to "", "quotes" to bundles.map { (name, amount, price) ->
            val reference = "$id-${name.filter { it.isLetterOrDigit() }}"
            quotes[reference] = Triple(user.uid, Math.round(price * 100), name)
            obj("description" to "$name, 30 days", "isoCountry" to country[0], "productName" to name, "recepientAmount" to amount,
                "recepientCurrency" to country[1], "reference" to reference, "totalAmount" to price)
        })
    },
    "data-confirmInternationalDataQuote" to { call ->
        val user = call.user
        val reference = call.str("quote_reference")
        val (_, price, name) = quotes[reference]?.takeIf { it.first == user.uid && reference.startsWith(call.str("quote_id") + "-") }
            ?: refuse("This quote has expired: ask for a new one")
        if (call.str("phone_number").filter { it.isDigit() }.length < 9) refuse("Enter a valid phone number")
        user.spend(price, call.bool("using_points"), call.str("reference"), "international_data", "$name to ${call.str("phone_number")}")
        quotes.keys.removeAll { it.startsWith(call.str("quote_id") + "-") }
        ok("message" to "Sent: $name to ${call.str("phone_number")}")
    },
    "mukuru-makeMukuruPayment" to { call ->
        val order = call.str("orderNumber")
        if (order.length !in 6..12 || !order.all { it.isDigit() }) refuse("Enter the Mukuru order number")
        call.user.spend(call.long("amountInCents"), call.bool("usingPoints"), call.str("transactionReference"), "mukuru", "Mukuru order $order")
        ok("success_message" to "Mukuru order $order paid: ${rands(call.long("amountInCents"))}")
    },
    "makeZoieHealthPayment" to { call ->
        val provider = Catalog.providers.firstOrNull { it["provider_id"].text() == call.str("provider") } ?: refuse("Unknown provider")
        val service = (provider["services"] as List<*>).map { it as JsonObject }.firstOrNull { it["service_id"].text() == call.str("service") } ?: refuse("Unknown service")
        val price = Math.round(service["price"].text()!!.toDouble() * 100)
        if (call.long("amount_in_cents") != price) refuse("The price of this service is ${rands(price)}")
        if (call.str("orderNumber").isEmpty()) refuse("Enter the order number")
        call.user.spend(price, call.bool("using_points"), call.str("transactionReference"), "health", "${service["name"].text()} order ${call.str("orderNumber")}")
        ok("success_message" to "${service["name"].text()} paid")
    },
    "data-mtnWifiActivation" to { call ->
        val user = call.user
        val serial = call.str("sim_serial_number")
        if (serial.length !in 19..20 || !serial.all { it.isDigit() }) refuse("Enter the 19 or 20 digit SIM serial number")
        if (State.users.values.any { activation(it, serial) != null }) refuse("This SIM is already activated")
        val now = Instant.now().toString()
        val data = obj("id" to "act${State.nextId()}", "sim_serial_number" to serial, "customer_first_name" to call.str("customer_first_name"),
            "customer_last_name" to call.str("customer_last_name"), "customer_notification_email" to call.str("customer_notification_email"),
            "customer_notification_msisdn" to call.str("customer_notification_msisdn"), "sim_msisdn_updated_at" to now, "sim_rica_updated_at" to now,
            "sim_msisdn" to "2783" + State.code(7), "sim_msisdn_status" to "active", "sim_rica_status" to "registered",
            "merchant_biometric_id" to (user.details["biometric_id"].text() ?: ""), "request_activation_reference" to "RA${State.nextId()}",
            "child_sim_serial_numbers_flattened" to emptyList<String>())
        user.activations += data
        ok("data" to data, "message" to "The SIM is activated")
    },
    "data-getMtnWifiActivations" to { call -> ok("message" to "", "data" to call.user.activations) },
    "data-mtnWifiBundlePurchase" to { call ->
        val bundle = Catalog.wifiBundles.firstOrNull { it["product_id"].text() == call.str("product_id") } ?: refuse("This bundle is no longer available")
        val price = bundle["price"].text()!!.toLong() * 100
        if (call.long("amount_in_cents") != price) refuse("The price of this bundle is ${rands(price)}")
        val reference = call.str("transactionReference")
        val receipt = "${bundle["description"].text()} for ${call.str("beneficiary_msisdn").ifEmpty { "your SIM" }}"
        call.user.spend(price, call.bool("using_points"), reference, "wifi_bundle", receipt)
        ok("message" to "Bundle bought", "data" to obj("reference" to reference, "receipt" to receipt, "productName" to bundle["description"]))
    },
    "data-updateMtnChildSims" to { call ->
        val user = call.user
        val parent = activation(user, call.str("parentSimSerialNumber")) ?: refuse("This SIM is not one of your activations")
        val children = call.list("childSimEntries").mapNotNull { (it as? JsonObject)?.get("sim_serial_number").text() }.distinct()
        if (children.size > Catalog.MAX_CHILD_SIMS) refuse("A SIM can have at most ${Catalog.MAX_CHILD_SIMS} child SIMs")
        user.activations[user.activations.indexOf(parent)] = JsonObject(parent + ("child_sim_serial_numbers_flattened" to json(children)))
        ok("message" to "Child SIMs updated")
    },
)
