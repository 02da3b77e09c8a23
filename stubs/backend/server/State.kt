// Backend stand-in (see BackendServer.kt): the state it keeps in memory, and the money rules every
// sale goes through (balance or points, one use per transaction reference, a ledger row per change).
package backend.server

import java.time.Instant
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.JsonObject

class User(val uid: String, val phone: String) {
    var registered = false
    var symelixId = ""
    var referralCode = ""
    var referredBy: String? = null
    var agentStatus = "pending"
    /** The wallet's own number: the reference a store's till takes a cash deposit under. */
    val walletId by lazy { State.code(12) }
    var details = JsonObject(emptyMap())
    var balance = 0L
    var points = 0.0
    val createdAt = System.currentTimeMillis()
    val transactions = mutableListOf<JsonObject>()
    val pointsHistory = mutableListOf<JsonObject>()
    var bank: JsonObject? = null
    val partnerVouchers = mutableListOf<JsonObject>()
    val cards = mutableListOf<JsonObject>()
    val activations = mutableListOf<JsonObject>()
    val collectionPoints = mutableListOf<JsonObject>()
    val deliveryPoints = mutableListOf<JsonObject>()
    var quizAnswers = mapOf<String, String>()

    /** PersonalDetails as the app reads them: what the user sent, plus what the server keeps. */
    fun userDetails(): JsonObject = JsonObject(details + obj(
        "symelix_id" to symelixId, "wallet_id" to walletId.takeIf { registered }, "phone" to phone, "wallet_balance" to balance, "current_points" to points,
        "referral_code" to referralCode, "referred_by" to referredBy, "referral_link" to "${State.baseUrl}r/$referralCode",
        "is_biometric_enrolled" to isEnrolled(details["biometric_id"].text())))

    /** Pays [amount] cents from the balance, or its worth in points (one point a rand), and records it. */
    fun spend(amount: Long, usingPoints: Boolean, reference: String, type: String, receipt: String) {
        if (amount <= 0) refuse("Enter an amount greater than zero")
        if (reference.isNotEmpty() && reference in State.references) refuse("This transaction has already been processed")
        if (usingPoints) {
            if (points * 100 < amount) refuse("You do not have enough points for this purchase")
            addPoints(-amount / 100.0, type)
        } else {
            if (balance < amount) refuse("Insufficient balance: your balance is R%.2f".format(balance / 100.0))
            record(type, -amount, reference, receipt)
            addPoints(amount / 10_000.0, "$type reward")
        }
        if (reference.isNotEmpty()) State.references += reference
    }

    /** A change of [delta] cents to the balance, as a row of the app's transactions table: seen from the ledger, money in is negative. */
    fun record(type: String, delta: Long, reference: String, receipt: String) {
        val before = balance
        balance += delta
        transactions += obj("entry_id" to State.nextId(), "reference" to reference.ifEmpty { "ref${State.nextId()}" },
            "type" to type, "amount" to -delta, "balance_before" to -before, "balance_after" to -balance,
            "created_at" to Instant.now().toString(), "receipt" to receipt)
    }

    fun addPoints(value: Double, event: String) {
        points += value
        pointsHistory += obj("entry_id" to State.nextId(), "created_at" to Instant.now().toString(),
            "event_name" to event, "point_value" to value, "point_balance" to points)
    }
}

object State {
    var baseUrl = "http://127.0.0.1/"
    val users = mutableMapOf<String, User>()
    val otps = mutableMapOf<String, String>()
    val customTokens = mutableMapOf<String, String>()
    val idTokens = mutableMapOf<String, String>()
    val references = mutableSetOf<String>()
    /** The billing stand-in's ledger: a payment reference a test has marked paid: amount_in_cents and the card (card_number, card_type, expiry_date). */
    val payments = mutableMapOf<String, JsonObject>()
    private val ids = AtomicLong(1000)

    fun nextId() = ids.incrementAndGet()

    fun code(digits: Int) = (1..digits).joinToString("") { (0..9).random().toString() }

    /** South African numbers in one form: 27 and nine digits. */
    fun phone(raw: String): String {
        val digits = raw.filter { it.isDigit() }
        return if (digits.length == 10 && digits.startsWith("0")) "27" + digits.drop(1) else digits
    }

    fun validPhone(raw: String) = phone(raw).let { it.length == 11 && it.startsWith("27") }

    fun byPhone(raw: String) = phone(raw).let { p -> users.values.firstOrNull { it.phone == p } }

    fun bySymelixId(id: String) = users.values.firstOrNull { it.registered && it.symelixId == id }
}
