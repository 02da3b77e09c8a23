// Backend stand-in (see BackendServer.kt): what the backend sells and serves (products, prices, accounts
// of the billers, help, campaigns, Remote Config values). Data only: the handlers compute from it.
package backend.server

import kotlinx.serialization.json.JsonObject

object Catalog {
    const val REFERRAL_POINTS = 50.0
    const val VERSION_CODE = 3
    val networks = setOf("mtn", "vodacom", "telkom", "cell_c")

    fun image(folder: String, name: String) = "${State.baseUrl}storage/$folder/$name.png"

    val dataPackages: List<JsonObject> = listOf(
        Triple("mtn", 1024, 99.0), Triple("mtn", 2048, 149.0), Triple("vodacom", 1024, 99.0), Triple("vodacom", 3072, 199.0),
        Triple("telkom", 2048, 129.0), Triple("cell_c", 1024, 89.0),
    ).mapIndexed { i, (network, mb, price) ->
        obj("product_id" to 100 + i, "network_name" to network, "cost_in_rands" to price, "product_description" to "${mb / 1024} GB, 30 days")
    }

    val billers = listOf("city_of_joburg" to "City of Johannesburg", "telkom" to "Telkom", "edgars" to "Edgars Account").map { (id, name) ->
        obj("biller_id" to id, "biller_type" to "account", "display_name" to name, "image_name" to image("billers", id))
    }

    /** Accounts the billers know: biller -> account -> (holder, amount due in cents). Payments lower what is due. */
    val billAccounts = mutableMapOf(
        "city_of_joburg" to mutableMapOf("5001234567" to ("T. Mokoena" to 84_250L), "5009876543" to ("P. Naidoo" to 120_000L)),
        "telkom" to mutableMapOf("0112345678" to ("S. Botha" to 59_900L)),
        "edgars" to mutableMapOf("7700112233" to ("L. Dlamini" to 35_000L)),
    )

    /** DStv smartcards: number -> (holder, amount due in cents). */
    val dstvAccounts = mutableMapOf("4123456789" to ("T. Mokoena" to 45_900L), "4198765432" to ("J. Smith" to 89_900L))

    /** Prepaid meters: number -> water (true) or electricity (false). */
    val meters = mapOf("04123456789" to false, "04198765432" to false, "07123456789" to true)

    /** International airtime by dialling code: country, currency, units of it per rand, networks. */
    val countries = mapOf(
        "263" to listOf("Zimbabwe", "USD", 0.054, listOf("econet", "netone")),
        "260" to listOf("Zambia", "ZMW", 1.42, listOf("airtel", "mtn_zambia")),
        "258" to listOf("Mozambique", "MZN", 3.45, listOf("vodacom_mz", "movitel")),
    )

    /** International data bundles by network: name, recipient amount, price in rands. */
    val internationalData = mapOf(
        "econet" to listOf(Triple("Econet 1 GB", "1 GB", 45.0), Triple("Econet 5 GB", "5 GB", 180.0)),
        "airtel" to listOf(Triple("Airtel 2 GB", "2 GB", 60.0)),
        "vodacom_mz" to listOf(Triple("Vodacom MZ 1 GB", "1 GB", 40.0)),
    )

    val providers = listOf(obj("provider_id" to "zoie", "name" to "Zoie Health", "description" to "Doctor consultations by phone",
        "summary" to "See a doctor from home", "logo_url" to image("providers", "zoie"), "services" to listOf(
            obj("service_id" to "gp_call", "name" to "GP phone consultation", "price" to 150.0, "description" to "A call with a GP",
                "order_prompt" to "Enter the order number from Zoie", "order_link" to "", "payment_prompt" to "Pay for your consultation",
                "image_url" to image("providers", "gp_call")))))

    val wifiBundles = listOf(
        obj("product_id" to "wifi_10gb", "part_number" to "MTN-W10", "description" to "10 GB Wi-Fi", "duration" to "30 days", "type" to "data", "price_excl_vat" to 129.57, "price" to 149),
        obj("product_id" to "wifi_50gb", "part_number" to "MTN-W50", "description" to "50 GB Wi-Fi", "duration" to "30 days", "type" to "data", "price_excl_vat" to 390.43, "price" to 449),
    )
    const val MAX_CHILD_SIMS = 3

    val stores = listOf("Shoprite" to false, "Checkers" to false, "Steam" to true, "Hotspot" to false).map { (name, gaming) ->
        obj("store_name" to name, "image_name" to name.lowercase(), "image_url" to image("stores", name.lowercase()), "is_gaming_store" to gaming, "is_wifi_store" to (name == "Hotspot"))
    }
    val storeVouchers = listOf("Shoprite" to 5_000L, "Shoprite" to 10_000L, "Checkers" to 5_000L, "Steam" to 20_000L, "Hotspot" to 3_000L).map { (store, value) ->
        obj("voucher_id" to "${store.lowercase()}_${value / 100}", "value_in_cents" to value, "store_name" to store, "store_image_name" to store.lowercase(),
            "store_image_url" to image("stores", store.lowercase()), "is_stamp_voucher" to (store == "Shoprite"), "is_gaming_voucher" to (store == "Steam"), "is_wifi_voucher" to (store == "Hotspot"))
    }
    /** Partners who take vouchers and payments: id -> (name, packages id -> price in cents). */
    val partners = mapOf("goodwill" to ("GoodWill" to mapOf("gw_100" to 10_000L, "gw_250" to 25_000L)))

    val pointsEvents = listOf(
        obj("event_id" to "watch_intro", "click_action_id" to "VIDEO", "title" to "Watch how Symelix works", "points" to 5.0, "details" to "Earn 5 points",
            "video_url" to "${State.baseUrl}storage/videos/intro.mp4", "app_package_name" to "", "partner_id" to "", "is_daily_deal" to false, "is_points_event" to true),
        obj("event_id" to "daily_airtime", "click_action_id" to "AIRTIME", "title" to "Sell airtime today", "points" to 2.0, "details" to "Double points on airtime",
            "video_url" to "", "app_package_name" to "", "partner_id" to "", "is_daily_deal" to true, "is_points_event" to true),
    )
    val promoCodes = mapOf("WELCOME" to 20.0, "WINTER25" to 25.0)

    val cities = listOf("Johannesburg" to (-26.20 to 28.05), "Pretoria" to (-25.75 to 28.19), "Durban" to (-29.86 to 31.02),
        "Cape Town" to (-33.92 to 18.42), "Bloemfontein" to (-29.12 to 26.21), "Gqeberha" to (-33.96 to 25.60))
    val busOperators = listOf("Intercape", "Greyhound", "Eldo Coaches")

    val locations = listOf(
        obj("location_id" to "soweto", "location_name" to "Soweto", "shops" to listOf("shop_groceries", "shop_stamps"), "image_url" to image("locations", "soweto"),
            "collection_points" to listOf(obj("collection_point_id" to "cp_orlando", "operators" to listOf(
                obj("collection_point_id" to "cp_orlando", "operator_id" to "op_thandi", "name" to "Thandi's Spaza", "address" to "12 Vilakazi St, Orlando West")),
                "service_area" to "Orlando", "suburb" to "Orlando West", "region" to "Soweto"))),
        obj("location_id" to "tembisa", "location_name" to "Tembisa", "shops" to listOf("shop_groceries"), "image_url" to image("locations", "tembisa"),
            "collection_points" to listOf(obj("collection_point_id" to "cp_tembisa", "operators" to listOf(
                obj("collection_point_id" to "cp_tembisa", "operator_id" to "op_sipho", "name" to "Sipho's Store", "address" to "5 Andrew Mapheto Dr")),
                "service_area" to "Tembisa", "suburb" to "Tembisa", "region" to "Ekurhuleni"))),
    )
    val shops = listOf(obj("shop_id" to "shop_groceries", "shop_name" to "Symelix Groceries", "shop_type" to "GROCERIES", "image_url" to image("shops", "groceries"),
        "shop_dispatch_time_slots" to listOf(obj("start_time" to "08:00", "end_time" to "12:00"), obj("start_time" to "13:00", "end_time" to "17:00"))),
        obj("shop_id" to "shop_stamps", "shop_name" to "Symelix Stamps", "shop_type" to "STAMPS", "image_url" to image("shops", "stamps"),
            "shop_dispatch_time_slots" to emptyList<JsonObject>()))
    /** Delivery days of each location (ISO day numbers). */
    val deliveryDays = mapOf("soweto" to listOf(2, 5), "tembisa" to listOf(3, 6))
    const val ORDER_CLOSING_HOUR = 14

    /** Groceries: category -> products (id, name, price in cents, discount %); stock in [stock]. */
    val products = mapOf(
        "Pantry" to listOf(listOf("p_maize", "Maize meal 10 kg", 12_999L, 0), listOf("p_rice", "Rice 2 kg", 4_599L, 10)),
        "Drinks" to listOf(listOf("p_juice", "Orange juice 2 l", 3_299L, 0)),
    )
    val stock = mutableMapOf("p_maize" to 40, "p_rice" to 25, "p_juice" to 0)

    /** Help articles: one landing article (no parent), its categories, and their articles. */
    val help = listOf(
        obj("id" to 1, "parent_id" to null, "title" to "Help", "heading" to "How can we help?", "text" to ""),
        obj("id" to 2, "parent_id" to 1, "title" to "Selling", "heading" to "Selling", "text" to ""),
        obj("id" to 3, "parent_id" to 2, "title" to "How do I sell airtime?", "heading" to "Selling airtime",
            "text" to "Choose Airtime, pick the network, enter the number and the amount, then confirm with your PIN."),
        obj("id" to 4, "parent_id" to 1, "title" to "Wallet", "heading" to "Your wallet", "text" to ""),
        obj("id" to 5, "parent_id" to 4, "title" to "How do I deposit money?", "heading" to "Deposits",
            "text" to "Choose Deposit, then pay by card or instant EFT. The money shows in your wallet once the payment clears."),
    )

    /** Campaigns: id, title, validity, days from now it started and ends, banner. */
    val campaigns = listOf(
        listOf("winter", "Winter airtime bonus", "Double points on airtime", -10, 20, true),
        listOf("spring", "Spring groceries", "10% off pantry items", 30, 60, false),
        listOf("autumn", "Autumn data deal", "Bonus data", -60, -30, false),
    )

    private fun fee(amount: Double, isPercentage: Boolean = false) = obj("amount" to amount, "is_percentage" to isPercentage)

    /** Remote Config: the app's settings, base_url among them (the address of this server). */
    fun remoteConfig(): Map<String, Any> = mapOf(
        "base_url" to State.baseUrl, "base_url_zero_rated" to State.baseUrl, "zero_rated" to false,
        "min_version_code" to 0, "show_onboarding_prompts" to false, "whatsapp_number" to "27800000000",
        // Fees as the app's TransactionFee: an amount in rands, or a percentage of the sale.
        "airtime_fee" to fee(0.0), "data_fee" to fee(0.0), "electricity_fee" to fee(0.0), "bill_fee" to fee(5.0), "dstv_fee" to fee(5.0),
        "wifi_bundle_fee" to fee(0.0),
        "deposit_min_amount_cents" to 2000, "deposit_max_amount_cents" to 300000, "deposit_eft_min_amount_cents" to 2000, "deposit_eft_max_amount_cents" to 300000,
        "deposit_fees_structure" to json(listOf(obj("name" to "Card", "description" to "Card deposits", "value" to "2.5%"))),
        "global_airtime_data" to json(countries.map { (code, c) ->
            val networks = (c[3] as List<*>).map { obj("display_name" to it.toString().replace('_', ' ').uppercase(), "value" to it, "image_url" to image("networks", it.toString()), "request_type" to "phone") }
            obj("country_name" to c[0], "country_code" to code, "value" to c[1], "airtime_providers" to networks, "data_providers" to networks.filter { it["value"].text() in internationalData })
        }),
        "providers" to json(providers), "mtn_wifi_bundles" to json(wifiBundles), "mtn_child_wifi_bundles" to json(wifiBundles.take(1)),
        "max_child_sim_count" to MAX_CHILD_SIMS, "bus_ticket_booking" to obj("max_passengers" to 5),
        "commission_structure" to json(listOf(obj("name" to "Gold", "description" to "R10 000 or more sold in a month", "value" to "3%"),
            obj("name" to "Silver", "description" to "R5 000 or more", "value" to "2%"), obj("name" to "Bronze", "description" to "R1 000 or more", "value" to "1%"))),
        "commission_by_product_type" to json(listOf(3f to "Gold", 2f to "Silver", 1f to "Bronze", 0.5f to "Other").map { (percent, name) ->
            obj("name" to name, "percentage" to percent, "info_title" to "$name products", "info_description" to "$percent% commission on $name product sales") }),
        "pineapple_car_insurance" to json(obj("title" to "<b>Car insurance</b>", "short_description" to "Cover for your customer's car from R250 a month",
            "full_description" to "<p>Accidents, theft and damage to other cars.</p>", "link" to "${State.baseUrl}insurance/car")),
        "old_mutual_funeral_cover" to json(obj("title" to "<b>Funeral cover</b>", "short_description" to "Cover for the family from R60 a month",
            "full_description" to "<p>Pays out within 48 hours.</p>", "link" to "${State.baseUrl}insurance/funeral")),
        "bonus_structure" to json(listOf(obj("name" to "First R5 000", "description" to "Sell R5 000 in your first month", "value" to "R100"),
            obj("name" to "Ten friends", "description" to "Ten friends join with your code", "value" to "R50"))),
        "product_max_count" to 30, "mall_delivery_fee_cents" to 3000, "mall_delivery_minimum_cents" to 10000,
        "collection_points" to json(obj("heading" to "Collect your order", "intro_message" to "Choose the suburb where you will collect your order",
            "link_text" to "How collection works", "suburb_message" to "Collection points in your suburb",
            "info_message" to "<p>Your order waits at the collection point until you collect it with your order number.</p>",
            "unavailable_message" to "There is no collection point in this suburb yet")),
        "conversion_reward_days" to 30, "conversion_reward_amount" to 1000, "referral_rules" to "Earn ${REFERRAL_POINTS.toInt()} points for every friend who joins with your code",
        "mukuru_link" to "${State.baseUrl}mukuru", "dstv_account" to "",
    )
}
