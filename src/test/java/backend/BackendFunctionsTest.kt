package backend

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The backend stand-in's jobs, through the Firebase stand-ins, with the function names and request keys
 * that the app's repositories send (each test names them). The repositories themselves (data/repo) are
 * not in the build yet: once they are, these calls go through them.
 */
@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class BackendFunctionsTest {
    @Before fun firebase() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        FirebaseAuth.getInstance().signOut()
    }

    /** As common/ext/HttpsCallableResult.execute calls it: base URL + name, version_code added. */
    private fun call(name: String, vararg data: Pair<String, Any?>): Map<String, Any?> =
        FirebaseFunctions.getInstance("europe-west1").getHttpsCallableFromUrl(URL(BackendClient.baseUrl + name))
            .call(mapOf(*data) + ("version_code" to 244)).result.data as Map<String, Any?>

    private fun assertRefused(error: String, reply: Map<String, Any?>) {
        assertEquals(false, reply["success"])
        assertTrue(reply["error"].toString(), reply["error"].toString().contains(error))
    }

    /** The OTP the server "sent": its log holds the SMS. */
    private fun sms(phone: String): String {
        repeat(50) {
            Regex("""\+27${phone.drop(1)}: [^\n]* (\d+)\n""").findAll(File("target/backend.log").readText()).lastOrNull()?.let { return it.groupValues[1] }
            Thread.sleep(100)
        }
        error("no SMS to $phone")
    }

    private fun newPhone() = "08" + (10_000_000..99_999_999).random()

    /** Sign-in as the app goes: OTP, verification, custom-token sign-in (after [register], for a new user). */
    private fun signIn(phone: String, register: (Map<String, Any?>) -> Unit = {}): Map<String, Any?> {
        call("sendAuthOtp", "phone_number" to phone)
        val verified = call("verifyAuthOtp", "phone_number" to phone, "otp" to sms(phone))
        register(verified)
        FirebaseAuth.getInstance().signInWithCustomToken(verified["token"] as String).result
        return verified
    }

    /** Registration: createAuthenticatedUser between verification and sign-in. Returns the symelix id. */
    private fun signUp(phone: String = newPhone(), name: String = "Thabo", referredBy: String? = null): String {
        var symelixId = ""
        signIn(phone) { verified ->
            symelixId = call("createAuthenticatedUser", "uid" to verified["uid"], "name" to name, "surname" to "Mokoena", "phone" to phone,
                "login_pin" to "9a1b", "referred_by" to referredBy)["symelix_id"] as String
        }
        return symelixId
    }

    private fun deposit(cents: Long, reference: String = "pay" + System.nanoTime()): Map<String, Any?> {
        BackendClient.post(BackendClient.baseUrl + "billing/pay", JSONObject().put("reference", reference).put("amount_in_cents", cents).put("card_number", "4084084084084081"))
        return call("cardDeposit-recordCardDeposit", "depositReference" to reference)
    }

    private fun balance() = ((call("user-getUserData")["user_details"] as Map<String, Any?>)["wallet_balance"] as Number).toLong()

    @Test fun registrationVerifiesTheOtpAndSignsInTheUserItNames() { // DefaultVerificationRepository.requestOtp/verifyOtp, CreatePinViewModel
        val phone = newPhone()
        call("sendAuthOtp", "phone_number" to phone)
        assertRefused("incorrect", call("verifyAuthOtp", "phone_number" to phone, "otp" to "x"))
        val symelixId = signUp(phone)
        val again = signIn(phone)
        assertEquals(again["uid"], FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals("existing", again["login_action"])
        assertEquals("9a1b", (again["user_details"] as Map<*, *>)["login_pin"])
        assertEquals(symelixId, (again["user_details"] as Map<*, *>)["symelix_id"])
        assertEquals(true, call("isSymelixUser", "phoneNumber" to phone)["user_exists"])
    }

    @Test fun aDepositFundsASpendThatLowersTheBalanceOnce() { // DefaultDepositRepository.recordCardDeposit, DefaultSpendRepository.spendAirtime
        signUp()
        val airtime = arrayOf("phone_number" to "0821234567", "network" to "mtn", "amount_in_cents" to 1500L, "using_points" to false, "transactionReference" to "a" + System.nanoTime())
        assertRefused("Insufficient balance", call("spendAirtime", *airtime))
        assertRefused("No payment", call("cardDeposit-recordCardDeposit", "depositReference" to "unpaid"))
        assertEquals(true, deposit(5000)["success"])
        assertEquals(true, call("spendAirtime", *airtime)["success"])
        assertRefused("already been processed", call("spendAirtime", *airtime))
        assertEquals(3500L, balance())
        val last = (call("user-getUserData")["transactions"] as List<Map<String, Any?>>).last()
        assertEquals(listOf("airtime", 5000, 3500), listOf(last["type"], last["balance_before"], last["balance_after"]))
    }

    @Test fun aBillPaymentNeedsAKnownAccountAndLowersWhatIsDue() { // DefaultBillRepository.getBillAccountDetails/makeBillPayment
        signUp()
        deposit(100_000)
        assertRefused("not known", call("bills-getUserBillDetails", "billerId" to "telkom", "accountNumber" to "123"))
        val account = call("bills-getUserBillDetails", "billerId" to "edgars", "accountNumber" to "7700112233")
        val due = Regex("""R([\d.]+)""").find(account["account_details"] as String)!!.groupValues[1].toDouble()
        assertEquals(true, call("bills-makeBillPayment", "billerId" to "edgars", "referenceNumber" to account["data_reference_number"], "amount_in_cents" to 10_000L,
            "using_points" to false, "phone_number" to "0821234567", "transactionReference" to "b" + System.nanoTime())["success"])
        val after = call("bills-getUserBillDetails", "billerId" to "edgars", "accountNumber" to "7700112233")["account_details"] as String
        assertTrue(after, after.endsWith("R%.2f".format(due - 100)))
    }

    @Test fun anInternationalQuoteIsPaidOnceWithItsFee() { // DefaultSpendRepository.getGlobalAirtimeQuote/confirmGlobalAirtimeQuote
        signUp()
        deposit(20_000)
        assertRefused("can't be sent", call("airtime-getInternationalQuote", "network" to "econet", "amount_in_cents" to 10_000L, "phone_number" to "4479"))
        val quote = call("airtime-getInternationalQuote", "network" to "econet", "amount_in_cents" to 10_000L, "phone_number" to "263771234567")
        assertEquals(105.0, (quote["total_amount"] as Number).toDouble(), 0.001)
        val confirm = arrayOf("reference" to "i" + System.nanoTime(), "quote_id" to quote["quote_id"], "using_points" to false)
        assertEquals(true, call("airtime-confirmInternationalQuote", *confirm)["success"])
        assertRefused("expired", call("airtime-confirmInternationalQuote", *confirm))
        assertEquals(9_500L, balance())
    }

    @Test fun partnerVouchersReachTheFirestoreDocumentTheAppReads() { // DefaultPartnerRepository.createVouchers, DataSync.getVouchers
        val symelixId = signUp()
        deposit(30_000)
        val voucher = arrayOf("chosenPackageId" to "gw_100", "usingPoints" to false, "partnerId" to "goodwill", "transactionReference" to "v" + System.nanoTime())
        assertRefused("price", call("partners-createPartnerVoucher", "amountInCents" to 5_000L, *voucher))
        assertEquals(true, call("partners-createPartnerVoucher", "amountInCents" to 10_000L, *voucher)["success"])
        val document = FirebaseFirestore.getInstance().collection("Users").document(symelixId).collection("TransactionHistory").document("vouchers").get().result
        val vouchers = document.toObject(VoucherList::class.java)!!.vouchers
        assertEquals(listOf(10_000L), vouchers.map { it.value_in_cents })
    }

    class VoucherList(val vouchers: List<Voucher> = emptyList()) { class Voucher(val value_in_cents: Long = 0) }

    @Test fun aBusTicketIsBoughtForTheCartWithAnsweredPassengers() { // DefaultBusBookingRepository
        signUp()
        deposit(500_000)
        val date = java.time.LocalDate.now().plusDays(3).toString()
        val leg = mapOf("origin" to mapOf("type" to "city", "id" to "johannesburg"), "destination" to mapOf("type" to "city", "id" to "durban"), "date" to date)
        val search = call("busBud-createNewTripSearch", "legs" to listOf(leg), "passengers" to listOf(mapOf("category" to "adult")))
        val trip = (search["outboundTrips"] as List<Map<String, Any?>>).first()
        val cart = search["cartId"]
        call("busBud-addTripToCart", "trip" to mapOf("trip_id" to trip["trip_id"]), "cart_id" to cart)
        val passenger = mapOf("first_name" to "Thabo", "last_name" to "Mokoena")
        val update = arrayOf("customerEmail" to "t@example.org", "whatsAppNumber" to "", "cart_id" to cart, "trip_id" to trip["trip_id"])
        val refused = call("busBud-updateTrip", *update, "trip" to mapOf("trip_id" to trip["trip_id"], "passengers" to listOf(passenger)))
        assertRefused("ID or passport", refused)
        assertEquals(400, refused["status"])
        val answered = passenger + ("answers" to listOf(mapOf("question_key" to "id_number", "value" to "8001015009087")))
        assertEquals(200, call("busBud-updateTrip", *update, "trip" to mapOf("trip_id" to trip["trip_id"], "passengers" to listOf(answered)))["status"])
        val reference = "bus" + System.nanoTime()
        val purchase = call("busBud-createNewPurchase", "cart_id" to cart, "using_points" to false, "amount" to (trip["price"] as Number).toLong(),
            "transactionReference" to reference, "notificationChannel" to "email", "notificationInfo" to "t@example.org")
        val status = call("busBud-pollPurchaseStatus", "purchase_id" to purchase["purchaseId"], "transactionReference" to reference, "cancelTrip" to false)
        assertEquals("success", (status["data"] as Map<*, *>)["tickets_state"])
        assertEquals(purchase["purchaseId"], (call("busBud-getTravelLog", "transactionId" to reference)["data"] as Map<*, *>)["purchase_id"])
        assertEquals(500_000L - (trip["price"] as Number).toLong(), balance())
    }

    @Test fun aShopOrderTakesItsStockAndIsRefusedBeyondIt() { // DefaultProductRepository.getStoreProducts/orderProducts
        signUp()
        deposit(100_000)
        fun stock() = ((call("productInventory-products", "isGroceryProducts" to true)["data"] as Map<*, *>)["categories"] as List<Map<String, Any?>>)
            .flatMap { it["products"] as List<Map<String, Any?>> }.first { it["product_uuid"] == "p_maize" }["stock_available"]
        val order = arrayOf("contactNumber" to "0821234567", "streetNumberName" to "", "suburb" to "", "transactionReference" to "o" + System.nanoTime(),
            "collectionPointOperator" to mapOf("location" to "soweto", "collectionPoint" to "cp_orlando", "operator" to "op_thandi"))
        assertRefused("left in stock", call("productInventory-orderProducts", "products" to listOf(mapOf("product_uuid" to "p_juice", "basket_count" to 1)), *order))
        val placed = call("productInventory-orderProducts", "products" to listOf(mapOf("product_uuid" to "p_maize", "basket_count" to 2)), *order)
        assertEquals("12 Vilakazi St, Orlando West", placed["address"])
        assertEquals(100_000L - 2 * 12_999L, balance())
        assertEquals(true, stock())
    }

    @Test fun moneyIsSentOnlyToAnotherUser() { // DefaultSendRepository.sendMoney
        val phone = newPhone()
        signUp(phone)
        signUp()
        deposit(10_000)
        assertRefused("not a Symelix user", call("sendMoney", "recipient" to "0000000000", "amount" to 20.0))
        assertEquals(true, call("sendMoney", "recipient" to phone, "amount" to 20.0)["success"])
        assertEquals(8_000L, balance())
    }

    @Test fun aPinResetQuizPassesOnlyWithTheUsersAnswers() { // DefaultVerificationRepository.requestResetQuiz/submitResetQuiz
        val symelixId = signUp()
        val quiz = call("reset-getQuiz", "symelixId" to symelixId)["quiz"] as List<Map<String, Any?>>
        val surname = quiz.first { it["id"] == "surname" }
        assertRefused("incorrect", call("reset-submitQuiz", "symelixId" to symelixId, "quizResponses" to mapOf("surname" to "Smith")))
        val month = java.time.LocalDate.now(java.time.ZoneOffset.UTC).month.name.lowercase().replaceFirstChar { it.uppercase() }
        assertTrue((surname["options"] as List<Map<*, *>>).any { it["value"] == "Mokoena" })
        assertEquals(true, call("reset-submitQuiz", "symelixId" to symelixId, "quizResponses" to mapOf("surname" to "Mokoena", "month" to month))["success"])
    }

    @Test fun aReferredAgentGetsItsFloatFromTheReferrer() { // DefaultAdminRepository.getAgents/approveAgent
        val referrerPhone = newPhone()
        val referrer = signUp(referrerPhone, name = "Lerato")
        deposit(20_000)
        val agent = signUp(referredBy = referrer.takeLast(6))
        assertRefused("not waiting", call("agents-approveAgents", "agentId" to agent, "isApproved" to true, "floatAmountInCents" to 0L, "transactionId" to "float_x"))
        signIn(referrerPhone)
        assertEquals(listOf(agent), (call("agents-getPendingAgents")["agents"] as List<Map<*, *>>).map { it["agent_id"] })
        assertEquals(true, call("agents-approveAgents", "agentId" to agent, "isApproved" to true, "floatAmountInCents" to 5_000L, "transactionId" to "float_" + System.nanoTime())["success"])
        assertEquals(15_000L, balance())
    }

    @Test fun remoteConfigPointsTheAppAtThisServerAndFirestoreServesTheUsersDocuments() { // ConfigSyncLambda, DataSync.getBankDetails
        val config = FirebaseRemoteConfig.getInstance()
        assertTrue(config.fetchAndActivate().isSuccessful)
        assertEquals(BackendClient.baseUrl, config.getString("base_url"))
        val symelixId = signUp()
        val bank = FirebaseFirestore.getInstance().collection("Users").document(symelixId).collection("UserStatus").document("BankDetails")
        assertNull(bank.get().result.toObject(Map::class.java))
        assertRefused("valid account number", call("updateBankDetails", "bankName" to "FNB", "accountHolder" to "T Mokoena", "accountNumber" to "12ab"))
        call("updateBankDetails", "bankName" to "FNB", "accountHolder" to "T Mokoena", "accountNumber" to "62512345678")
        assertEquals("62512345678", bank.get().result.toObject(Map::class.java)!!["account_number"])
    }

    @Test fun transactionHistoryIsOnlyTheCallersOwn() { // DefaultTransactionRepository.getFullTransactionHistory
        val symelixId = signUp()
        deposit(1_000)
        val now = System.currentTimeMillis()
        assertEquals(1, (call("transactions-getFullTransactionHistory", "query" to "$symelixId?start_at=${now - 60_000}&end_at=${now + 60_000}")["fullHistory"] as List<*>).size)
        val other = FirebaseFunctions.getInstance().getHttpsCallableFromUrl(URL(BackendClient.baseUrl + "transactions-getFullTransactionHistory"))
            .call(mapOf("query" to "SX00000000?start_at=0&end_at=$now"))
        assertFalse(other.isSuccessful)
        assertEquals(FirebaseFunctionsException.Code.PERMISSION_DENIED, (other.exception as FirebaseFunctionsException).code)
    }
}
