// Backend stand-in (see BackendServer.kt): the wallet and everything around it: bank details,
// transaction history, send money and points, points events and history, promo codes, referrals,
// commissions, card and EFT deposits, and the billing stand-in behind them.
package backend.server

import java.net.URLDecoder
import java.time.Instant
import kotlinx.serialization.json.JsonObject

/** Transaction types that move money without selling anything. */
private val notSales = setOf("deposit", "send_money", "received_money", "agent_float")

private fun recipient(id: String) = (State.bySymelixId(id) ?: State.byPhone(id)?.takeIf { it.registered })
    ?: refuse("The recipient is not a Symelix user")

/** One month's sales and commission: the tier the sales reach earns its percentage. */
fun monthlyCommission(user: User): List<JsonObject> = user.transactions
    .filter { it["amount"].text()!!.toLong() > 0 && it["type"].text() !in notSales }
    .groupBy { it["created_at"].text()!!.take(7) }
    .map { (month, sales) ->
        val total = sales.sumOf { it["amount"].text()!!.toLong() }
        val (tier, percent) = when {
            total >= 1_000_000 -> "gold_tier" to 3
            total >= 500_000 -> "silver_tier" to 2
            total >= 100_000 -> "bronze_tier" to 1
            else -> "other_tier" to 0
        }
        val commission = total * percent / 100
        obj("id" to month, tier to obj("commission_amount_in_cents" to commission, "decimal_percentage" to percent,
            "sales_amount_in_cents" to total), "last_run" to Instant.now().toString(), "basic_commission_in_cents" to commission,
            "total_sales_in_cents" to total, "total_bonus_in_cents" to 0)
    }

private fun credit(user: User, amount: Long, reference: String, type: String) {
    if (reference in State.references) refuse("This deposit has already been recorded")
    State.references += reference
    user.record(type, amount, reference, "Deposit of R%.2f".format(amount / 100.0))
}

val accountFunctions: Map<String, (Call) -> Any?> = mapOf(
    "updateBankDetails" to { call ->
        val number = call.str("accountNumber")
        if (call.str("bankName").isEmpty() || call.str("accountHolder").isEmpty()) refuse("Enter the bank and the account holder")
        if (number.length !in 6..16 || !number.all { it.isDigit() }) refuse("Enter a valid account number")
        call.user.bank = obj("id" to "1", "bank_name" to call.str("bankName"), "account_holder" to call.str("accountHolder"), "account_number" to number)
        ok("success_message" to "Your bank details were saved")
    },
    "banking-getUserBankDetails" to { call -> call.user.bank ?: obj("id" to "1") },
    "transactions-getFullTransactionHistory" to { call ->
        val user = call.user
        val query = call.str("query")
        if (query.substringBefore('?') != user.symelixId) throw CallError("PERMISSION_DENIED", "Not your transaction history")
        val params = query.substringAfter('?', "").split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        val from = params["start_at"]?.toLongOrNull() ?: 0L
        val to = params["end_at"]?.toLongOrNull() ?: Long.MAX_VALUE
        ok("fullHistory" to user.transactions.filter { Instant.parse(it["created_at"].text()).toEpochMilli() in from..to })
    },
    "sendMoney" to { call ->
        val user = call.user
        val to = recipient(call.str("recipient"))
        val amount = Math.round(call.double("amount") * 100)
        if (to === user) refuse("You can't send money to yourself")
        if (amount <= 0) refuse("Enter an amount greater than zero")
        if (user.balance < amount) refuse("Insufficient balance: your balance is R%.2f".format(user.balance / 100.0))
        val reference = "send${State.nextId()}"
        user.record("send_money", -amount, reference, "Sent to +${to.phone}")
        to.record("received_money", amount, reference, "Received from +${user.phone}")
        ok("success_message" to "R%.2f was sent to +%s".format(amount / 100.0, to.phone))
    },
    "points-transferToUser" to { call ->
        val user = call.user
        val to = recipient(call.str("recipient"))
        val points = call.double("amount")
        if (to === user) refuse("You can't send points to yourself")
        if (points <= 0) refuse("Enter an amount greater than zero")
        if (user.points < points) refuse("You do not have enough points")
        user.addPoints(-points, "Sent to +${to.phone}")
        to.addPoints(points, "Received from +${user.phone}")
        ok("success_message" to "%.0f points were sent to +%s".format(points, to.phone))
    },
    "points-getUserPointsTransactionHistory" to { call -> ok("data" to call.user.pointsHistory) },
    "points-updatePointsEvents" to { call ->
        val held = call.list("currentPointEvents").mapNotNull { it.text() }.toSet()
        val ids = Catalog.pointsEvents.map { it["event_id"].text() }.toSet()
        ok("event_additions" to Catalog.pointsEvents.filter { it["event_id"].text() !in held }, "event_removals" to held - ids)
    },
    "user-getReferredUsers" to { call ->
        val user = call.user
        ok("message" to "", "data" to State.users.values.filter { it.registered && it.referredBy == user.referralCode }.map {
            obj("symelix_id" to it.symelixId, "name" to it.details["name"], "surname" to it.details["surname"], "phone_number" to it.phone,
                "join_date" to Instant.ofEpochMilli(it.createdAt).toString(), "biometric_id" to (it.details["biometric_id"].text() ?: ""),
                "referral_reference" to it.referralCode)
        })
    },
    "promo-applyCode" to { call -> applyPromo(call.user, call.str("promoCode")); ok("success_message" to "Promo code applied") },
    "promo-redeemPromoCode" to { call -> // its reply shows "message", a refusal's too
        try { applyPromo(call.user, call.str("promo_code")); ok("message" to "Promo code redeemed", "statusCode" to 200) }
        catch (e: Refused) { throw Refused(e.message!!, mapOf("message" to e.message, "statusCode" to 400)) }
    },
    "promo-getGamificationRewardChecklist" to { call ->
        val user = call.user
        ok("data" to obj("is_profile_complete" to listOf("name", "surname", "email").all { !user.details[it].text().isNullOrBlank() },
            "is_deposit_complete" to user.transactions.any { it["type"].text() == "deposit" },
            "is_sold_product_complete" to monthlyCommission(user).isNotEmpty(),
            "user_authentication_date" to Instant.ofEpochMilli(user.createdAt).toString()))
    },
    "commissions-getReferralMonthlyCommissionStats" to { call ->
        val user = call.user
        val referral = State.bySymelixId(call.str("referralId"))?.takeIf { it.referredBy == user.referralCode }
            ?: refuse("This user was not referred by you")
        ok("data" to monthlyCommission(referral), "statusCode" to 200)
    },
    "cardDeposit-recordCardDeposit" to { call ->
        val user = call.user
        val reference = call.str("depositReference")
        val payment = State.payments[reference] ?: refuse("No payment was received for this reference")
        credit(user, payment["amount_in_cents"].text()!!.toLong(), reference, "deposit")
        val number = payment["card_number"].text() ?: ""
        val card = if (number.isEmpty()) obj() else obj("card_id" to "card_" + number.takeLast(4) + "_" + user.cards.size,
            "masked_card_number" to "**** **** **** " + number.takeLast(4), "card_type" to (payment["card_type"].text() ?: "card"),
            "expiry_date" to (payment["expiry_date"].text() ?: ""), "is_primary" to user.cards.isEmpty(), "is_saved" to true)
        if (number.isNotEmpty()) user.cards += card
        ok("success_message" to "Your deposit was received", "isReuseable" to number.isNotEmpty(), "card" to card)
    },
    "cardDeposit-savedCardDeposit" to { call ->
        val user = call.user
        if (user.cards.none { it["card_id"].text() == call.str("cardId") }) refuse("This card is not saved on your account")
        val payment = charge(call.str("transactionId"), call.long("amountInCents").toString(), null)
        if (payment == null || payment["amount_in_cents"].text()!!.toLong() != call.long("amountInCents")) refuse("The card payment was declined")
        credit(user, call.long("amountInCents"), call.str("transactionId"), "deposit")
        ok("success_message" to "Your deposit was received")
    },
)

private fun applyPromo(user: User, code: String) {
    val referrer = State.users.values.firstOrNull { it.registered && it.referralCode.equals(code, ignoreCase = true) }
    val promo = Catalog.promoCodes[code.uppercase()]
    val used = "promo:${user.uid}:${code.uppercase()}"
    when {
        referrer === user -> refuse("You can't use your own referral code")
        referrer != null && user.referredBy != null -> refuse("You have already joined with a referral code")
        referrer != null -> {
            user.referredBy = referrer.referralCode
            referrer.addPoints(Catalog.REFERRAL_POINTS, "Referral of +${user.phone}")
        }
        promo == null -> refuse("This promo code is not valid")
        used in State.references -> refuse("You have already used this promo code")
        else -> {
            State.references += used
            user.addPoints(promo, "Promo code ${code.uppercase()}")
        }
    }
}

/** The next card charge a test's own call has marked paid (billing/pay without a reference). */
private var nextCharge: JsonObject? = null

/**
 * The billing stand-in (Paystack's side): a payment counts as paid only when a test's own call says so,
 * for a reference, or for the next card charge that Paystack's SDK sends (its charge API, form fields).
 */
val billingRoutes: Map<String, (Request) -> Reply> = mapOf(
    "billing/pay" to { request ->
        val reference = request.json["reference"].text()
        if (reference == null) nextCharge = request.json else State.payments[reference] = request.json
        Reply(obj("reference" to (reference ?: ""), "status" to "success"))
    },
    "charge/mobile_charge" to { request ->
        val form = request.body.decodeToString().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        val reference = form["reference"].orEmpty()
        if (charge(reference, form["amount"], form["last4"]) == null) {
            Reply(obj("status" to "0", "message" to "The card payment was declined", "reference" to reference))
        } else {
            Reply(obj("status" to "success", "message" to "Approved", "reference" to reference, "trans" to State.nextId().toString()))
        }
    },
)

/** A card charge under [reference]: paid if a test paid that reference, or the next charge (of its amount, if it named one). */
private fun charge(reference: String, cents: String?, last4: String?): JsonObject? {
    State.payments[reference]?.let { return it }
    val paid = nextCharge?.takeIf { reference.isNotEmpty() && it["amount_in_cents"].text() in setOf(null, cents) } ?: return null
    nextCharge = null
    return obj("reference" to reference, "amount_in_cents" to cents?.toLongOrNull(), "card_number" to last4,
        "card_type" to paid["card_type"], "expiry_date" to paid["expiry_date"]).also { State.payments[reference] = it }
}
