/*
 * Drives the app's repositories end to end against a backend whose functions address is written
 * into preferences before each test. Each test checks the server's answers, its refusals and the
 * resulting wallet balances. run executes each suspend call on the IO dispatcher while it idles
 * Robolectric's main looper, so Firebase Task listeners can complete. A sign-in requests an OTP,
 * reads the code from the backend's log file, verifies it and signs in with the returned custom
 * token; signUp also registers the user along the way. Most tests sign up a fresh phone number,
 * fund the wallet through deposit and compare balance() with the expected cents.
 */
package backend

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.local.entities.bus.Answers
import com.symelix.qwilihub.data.local.entities.bus.Passenger
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import com.symelix.qwilihub.data.local.entities.bus.Trip
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.ConfirmAirtimeQuoteRequest
import com.symelix.qwilihub.data.remote.json.VerifyOtpResponse
import com.symelix.qwilihub.data.repo.DefaultAdminRepository
import com.symelix.qwilihub.data.repo.DefaultBillRepository
import com.symelix.qwilihub.data.repo.DefaultBusBookingRepository
import com.symelix.qwilihub.data.repo.DefaultCardsRepository
import com.symelix.qwilihub.data.repo.DefaultConfigurationRepository
import com.symelix.qwilihub.data.repo.DefaultDepositRepository
import com.symelix.qwilihub.data.repo.DefaultSendRepository
import com.symelix.qwilihub.data.repo.DefaultSpendRepository
import com.symelix.qwilihub.data.repo.DefaultTransactionRepository
import com.symelix.qwilihub.data.repo.DefaultUserRepository
import com.symelix.qwilihub.data.repo.DefaultVerificationRepository
import com.symelix.qwilihub.service.DefaultApiService
import com.symelix.qwilihub.util.TimeUtil
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each area's job through the app's own repositories, against the backend stand-in that the test
 * command runs. The partner-voucher and shop calls go through the Functions stand-in with the keys
 * that DefaultPartnerRepository and DefaultProductRepository send: those two are not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalCoroutinesApi::class)
class BackendRepositoriesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val functions = FirebaseFunctions.getInstance("europe-west1")
    private val io = Dispatchers.IO
    private lateinit var preferences: AppPreferences
    private lateinit var database: SymelixDatabase
    private lateinit var users: DefaultUserRepository
    private lateinit var verification: DefaultVerificationRepository

    @Before fun setUp() {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Each test starts signed out, so the current user is always whoever the test signed in
        // last.
        FirebaseAuth.getInstance().signOut()
        // Clearing the cached instance makes getInstance build a database for this test's context
        // instead of reusing an earlier test's.
        SymelixDatabase.instance = null
        database = SymelixDatabase.getInstance(context)
        preferences = AppPreferences.getInstance(context)
        // where BaseUrlConnectionChecker keeps the functions' address once Remote Config has given it
        preferences.sharedPreferences.edit().putString("base_url", BackendClient.baseUrl).commit()
        // The user repository gets its own transaction and card repositories, which share the same
        // database, functions client, dispatcher and preferences.
        users = DefaultUserRepository(database, functions, io, DefaultTransactionRepository(database, functions, io, preferences), DefaultCardsRepository(database, io), preferences)
        verification = DefaultVerificationRepository(functions, preferences)
    }

    /** Runs [block] off the main thread, as the view models' IO work does, while the main looper turns for Task listeners. */
    private fun <T> run(block: suspend () -> T): T {
        val job = CoroutineScope(io).async { block() }
        // The test thread must keep idling the main looper every 5 ms, or listeners posted there
        // never run and the job never completes.
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // getCompleted rethrows whatever the block threw, so a failing call fails the test here.
        return job.getCompleted()
    }

    /**
     * A Failure fails the test with a ClassCastException instead of returning a value.
     */
    private fun <T> ok(result: ResultOf<T>): T = (result as ResultOf.Success).value

    private fun assertRefused(error: String, success: Boolean, message: String) {
        assertEquals(false, success)
        // The assertion message is the server's own text, so a mismatch shows what the server
        // actually said.
        assertTrue(message, message.contains(error))
    }

    /** A callable with the keys its repository sends, for the repositories not in the build. */
    private fun call(name: String, vararg data: Pair<String, Any?>): Map<String, Any?> =
        functions.getHttpsCallableFromUrl(URL(preferences.baseUrl + name)).call(mapOf(*data)).result.data as Map<String, Any?>

    /** The code the server "sent": its log holds the SMS. */
    private fun sms(phone: String): String {
        // Retries for about five seconds, 50 reads 100 ms apart, since the code may reach the log
        // after requestOtp returns.
        repeat(50) {
            // Only lines of the form "+27<number without its leading 0>: ... <digits>" match. For
            // example, phone "0812345678" looks for "+27812345678: " and takes the trailing
            // digits. The last match wins, so a repeated sign-in reads its newest code.
            Regex("""\+27${phone.drop(1)}: [^\n]* (\d+)\n""").findAll(File("target/backend.log").readText()).lastOrNull()?.let { return it.groupValues[1] }
            Thread.sleep(100)
        }
        // Throws IllegalStateException, which fails the test, when no code appeared in time.
        error("no SMS to $phone")
    }

    /**
     * Ten digits, "08" and eight random ones, so each sign-up gets a number unlikely to have been
     * registered before.
     */
    private fun newPhone() = "08" + (10_000_000..99_999_999).random()

    /** As the login screens go: OTP, verification, (for a new user, [register]), custom-token sign-in. */
    private fun signIn(phone: String, register: (uid: String) -> Unit = {}): VerifyOtpResponse {
        run { ok(verification.requestOtp(phone)) }
        val otp = sms(phone)
        val verified = run { ok(verification.verifyOtp(phone, otp)) }
        // register runs after verification but before this user's custom-token sign-in, so it
        // receives the uid before the client is signed in as that user.
        register(verified.uid)
        FirebaseAuth.getInstance().signInWithCustomToken(verified.token).result
        return verified
    }

    /** Registration as CreatePinViewModel does it: local details, createAuthenticatedUser, sign-in. Returns the symelix id. */
    private fun signUp(phone: String = newPhone(), name: String = "Thabo", referredBy: String? = null): String {
        var symelixId = ""
        signIn(phone) { uid ->
            run { users.updateLocal(PersonalDetails(name = name, surname = "Mokoena", phone = phone, login_pin = "9a1b", referred_by = referredBy)) }
            // The local details are stored first, then createAuthenticatedUser is called with the
            // verified uid; its symelix_id becomes the return value.
            symelixId = run { ok(users.createAuthenticatedUser(uid)) }.symelix_id
        }
        return symelixId
    }

    /** A card payment the billing stand-in is told is paid (only a test does that), recorded as the deposit screen does. */
    private fun deposit(cents: Long, reference: String = "pay" + System.nanoTime()) = run {
        // Marks the reference paid on the billing endpoint first; recordCardDeposit then credits
        // the wallet. A reference that was never marked, such as "unpaid", is refused.
        BackendClient.post(BackendClient.baseUrl + "billing/pay", JSONObject().put("reference", reference).put("amount_in_cents", cents).put("card_number", "4084084084084081"))
        ok(DefaultDepositRepository(functions, preferences).recordCardDeposit(reference))
    }

    /**
     * Reads the server's wallet balance, in cents, for whoever is signed in.
     */
    private fun balance() = run { ok(users.fetchRemoteUserData()).userDetails!!.wallet_balance }

    @Test fun registrationVerifiesTheOtpAndSignsInTheUserItNames() {
        val phone = newPhone()
        run { verification.requestOtp(phone) }
        // A wrong code is refused with "incorrect" before the real sign-up.
        run { ok(verification.verifyOtp(phone, "x")) }.let { assertRefused("incorrect", it.success, it.error) }
        val symelixId = signUp(phone)
        // Signing in again with the same phone must come back as an existing user whose pin and id
        // match the sign-up.
        val again = signIn(phone)
        assertEquals(again.uid, FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals("existing", again.login_action)
        assertEquals(listOf("9a1b", symelixId), listOf(again.user_details!!.login_pin, again.user_details!!.symelix_id))
        assertEquals(true, run { ok(users.userExists(phone)) }.user_exists)
    }

    @Test fun aDepositFundsASaleThatLowersTheBalanceOnce() {
        signUp()
        val spend = DefaultSpendRepository(database, functions, io, users, preferences)
        val reference = "a" + System.nanoTime()
        // Every airtime attempt uses one reference. The refused first try does not use it up, the
        // funded second try succeeds, and the third is refused as already processed.
        fun airtime() = run { ok(spend.spendAirtime("0821234567", "mtn", 1500, false, reference)) }
        airtime().let { assertRefused("Insufficient balance", it.success, it.error) }
        run { ok(DefaultDepositRepository(functions, preferences).recordCardDeposit("unpaid")) }.let { assertRefused("No payment", it.success, it.error) }
        assertEquals(true, deposit(5000).success)
        assertEquals(true, airtime().success)
        airtime().let { assertRefused("already been processed", it.success, it.error) }
        run { users.syncRemoteBalances() }
        // 5000 cents in and 1500 spent once leave 5000 − 1500 = 3500 in the local details after
        // syncing.
        assertEquals(3500L, run { database.personalDetailsDao().getCurrentDetails() }!!.wallet_balance)
    }

    @Test fun aBillPaymentNeedsAKnownAccountAndLowersWhatIsDue() {
        signUp()
        deposit(100_000)
        val bills = DefaultBillRepository(database, functions, io, users, preferences, TimeUtil())
        run { ok(bills.getUserBillDetails("telkom", "123")) }.let { assertRefused("not known", it.success, it.error) }
        val account = run { ok(bills.getUserBillDetails("edgars", "7700112233")) }
        // The due amount is the number after "R" in the account details, so "R450.00" gives 450.0.
        val due = Regex("""R([\d.]+)""").find(account.account_details)!!.groupValues[1].toDouble()
        assertEquals(true, run { ok(bills.makeBillPayment("edgars", account.data_reference_number, "0821234567", 10_000, false, "b" + System.nanoTime())) }.success)
        val after = run { ok(bills.getUserBillDetails("edgars", "7700112233")) }.account_details
        // Paying 10_000 cents lowers the due amount by 100, so "R450.00" becomes "R350.00".
        assertTrue(after, after.endsWith("R%.2f".format(due - 100)))
    }

    @Test fun anInternationalQuoteIsPaidOnce() {
        signUp()
        deposit(20_000)
        val spend = DefaultSpendRepository(database, functions, io, users, preferences)
        // This number is refused with "can't be sent"; the next one gets a quote.
        run { ok(spend.getGlobalAirtimeQuote(AirtimeQuoteRequest("econet", 10_000, "4479"))) }.let { assertRefused("can't be sent", it.success, it.error) }
        val quote = run { ok(spend.getGlobalAirtimeQuote(AirtimeQuoteRequest("econet", 10_000, "263771234567"))) }
        // 10_000 cents quotes as a total of 100.0.
        assertEquals(100.0, quote.total_amount!!, 0.001)
        val confirm = ConfirmAirtimeQuoteRequest("i" + System.nanoTime(), quote.quote_id!!, false)
        assertEquals(true, run { ok(spend.confirmGlobalAirtimeQuote(confirm)) }.success)
        // Confirming the same quote again is refused as expired, and 20_000 deposited minus 10_000
        // leaves 10_000.
        run { ok(spend.confirmGlobalAirtimeQuote(confirm)) }.let { assertRefused("expired", it.success, it.error) }
        assertEquals(10_000L, balance())
    }

    @Test fun partnerVouchersReachTheFirestoreDocumentTheAppReads() { // DefaultPartnerRepository.createVouchers, DataSync.getVouchers
        val symelixId = signUp()
        deposit(30_000)
        val voucher = arrayOf("chosenPackageId" to "gw_100", "usingPoints" to false, "partnerId" to "goodwill", "transactionReference" to "v" + System.nanoTime())
        // Posts with the keys the voucher repository sends. 5_000 cents for this package is
        // refused over its price, while 10_000 is accepted.
        call("partners-createPartnerVoucher", "amountInCents" to 5_000L, *voucher).let { assertRefused("price", it["success"] as Boolean, it["error"] as String) }
        assertEquals(true, call("partners-createPartnerVoucher", "amountInCents" to 10_000L, *voucher)["success"])
        // The voucher lands in the user's TransactionHistory/vouchers document, whose vouchers
        // list holds one entry worth 10_000.0.
        val document = FirebaseFirestore.getInstance().collection("Users").document(symelixId).collection("TransactionHistory").document("vouchers").get().result
        assertEquals(listOf(10_000.0), (document.toObject(Map::class.java)!!["vouchers"] as List<Map<*, *>>).map { it["value_in_cents"] })
    }

    @Test fun aBusTicketIsBoughtForTheCartWithAnsweredPassengers() {
        signUp()
        deposit(500_000)
        val bus = DefaultBusBookingRepository(functions, preferences)
        // Three days ahead, as yyyy-MM-dd.
        val date = java.time.LocalDate.now().plusDays(3).toString()
        val search = run { ok(bus.searchTrips(date, "johannesburg", "durban", "", listOf(PassengerBasicInfo()))) }
        val trip = search.outboundTrips.first()
        val cart = search.cartId!!
        run { ok(bus.addTripToCart(cart, trip.tripId!!, listOf(PassengerBasicInfo()))) }
        // The update for a passenger with no answers is refused; adding the id_number answer gets
        // status 200.
        val unanswered = run { ok(bus.updateTrip(cart, Trip(trip.tripId!!, listOf(Passenger("Thabo", "Mokoena"))), trip.tripId!!, "t@example.org", "")) }
        assertRefused("ID or passport", unanswered.success, unanswered.error)
        val answered = Passenger("Thabo", "Mokoena", answers = arrayListOf(Answers("id_number", "8001015009087")))
        assertEquals(200, run { ok(bus.updateTrip(cart, Trip(trip.tripId!!, listOf(answered)), trip.tripId!!, "t@example.org", "")) }.status)
        val reference = "bus" + System.nanoTime()
        val purchase = run { ok(bus.makeNewPurchase(cart, false, trip.price!!, reference, "email", "t@example.org")) }
        // Polling must report ticketsState "success", and the travel log for the same reference
        // must name the same purchase.
        assertEquals("success", run { ok(bus.pollPurchaseStatus(purchase.purchaseId, reference, false, "email", "t@example.org", "")) }.data.ticketsState)
        assertEquals(purchase.purchaseId, run { ok(bus.getTravelLog(reference)) }.data!!.purchase_id)
        // The ticket is paid from the wallet, so the balance ends at 500_000 minus the trip price.
        assertEquals(500_000L - trip.price!!, balance())
    }

    @Test fun aShopOrderTakesItsStockAndIsRefusedBeyondIt() { // DefaultProductRepository.orderProducts
        signUp()
        deposit(100_000)
        val order = arrayOf("contactNumber" to "0821234567", "streetNumberName" to "", "suburb" to "", "transactionReference" to "o" + System.nanoTime(),
            "collectionPointOperator" to mapOf("location" to "soweto", "collectionPoint" to "cp_orlando", "operator" to "op_thandi"))
        // One p_juice is beyond stock and is refused. Two p_maize at 12_999 each are placed,
        // leaving 100_000 − 25_998 = 74_002 cents.
        call("productInventory-orderProducts", "products" to listOf(mapOf("product_uuid" to "p_juice", "basket_count" to 1)), *order)
            .let { assertRefused("left in stock", it["success"] as Boolean, it["error"] as String) }
        val placed = call("productInventory-orderProducts", "products" to listOf(mapOf("product_uuid" to "p_maize", "basket_count" to 2)), *order)
        // The street and suburb sent are empty; the address returned is the collection point's.
        assertEquals("12 Vilakazi St, Orlando West", placed["address"])
        assertEquals(100_000L - 2 * 12_999L, balance())
    }

    @Test fun moneyIsSentOnlyToAnotherUser() {
        val phone = newPhone()
        signUp(phone)
        // The second sign-up leaves the sender signed in, so the deposit and the transfer are its;
        // the first phone is the recipient.
        signUp()
        deposit(10_000)
        val send = DefaultSendRepository(functions, preferences)
        run { ok(send.sendMoney("0000000000", 20.0)) }.let { assertRefused("not a Symelix user", it.success, it.error) }
        assertEquals(true, run { ok(send.sendMoney(phone, 20.0)) }.success)
        // 20.0 sent shows in the balance as 2_000 cents, so 10_000 − 2_000 = 8_000.
        assertEquals(8_000L, balance())
    }

    @Test fun aPinResetQuizPassesOnlyWithTheUsersAnswers() {
        val symelixId = signUp()
        val quiz = run { ok(verification.requestResetQuiz(symelixId)) }.quiz
        // The quiz must offer the registered surname among the options for the surname question.
        assertTrue(quiz.first { it.id == "surname" }.options.any { it.value == "Mokoena" })
        run { ok(verification.submitResetQuiz(symelixId, mapOf("surname" to "Smith"))) }.let { assertRefused("incorrect", it.success, it.error) }
        // The current month in UTC, as the enum name lowercased with a capital first letter, so
        // MARCH becomes March.
        val month = java.time.LocalDate.now(java.time.ZoneOffset.UTC).month.name.lowercase().replaceFirstChar { it.uppercase() }
        assertEquals(true, run { ok(verification.submitResetQuiz(symelixId, mapOf("surname" to "Mokoena", "month" to month))) }.success)
    }

    @Test fun aReferredAgentGetsItsFloatFromTheReferrer() {
        val referrerPhone = newPhone()
        val referrer = signUp(referrerPhone, name = "Lerato")
        deposit(20_000)
        // The agent's referred_by is the last six characters of the referrer's id, and this
        // sign-up leaves the agent signed in.
        val agent = signUp(referredBy = referrer.takeLast(6))
        val admin = DefaultAdminRepository(functions, preferences)
        // Approving while signed in as the agent is refused with "not waiting".
        run { ok(admin.approveAgent(agent, true, 0)) }.let { assertRefused("not waiting", it.success, it.error) }
        // Signs back in as the referrer, whose getAgents must list exactly this agent.
        signIn(referrerPhone)
        assertEquals(listOf(agent), run { ok(admin.getAgents()) }.agents.map { it.agent_id })
        assertEquals(true, run { ok(admin.approveAgent(agent, true, 5_000)) }.success)
        // The 5_000 float comes out of the referrer's 20_000 deposit, which leaves 15_000.
        assertEquals(15_000L, balance())
    }

    @Test fun remoteConfigPointsTheAppAtThisServerAndFirestoreServesTheUsersBankDetails() { // DataSync.getBankDetails
        val configurations = DefaultConfigurationRepository(database, io, FirebaseRemoteConfig.getInstance(), functions, preferences, DefaultApiService())
        assertEquals(true, run { ok(configurations.updateConfigurations()) })
        // After the update, the base_url observed from the configurations equals this server's
        // address.
        assertEquals(BackendClient.baseUrl, run { configurations.observeConfigurations().first() }["base_url"])
        val symelixId = signUp()
        val bank = FirebaseFirestore.getInstance().collection("Users").document(symelixId).collection("UserStatus").document("BankDetails")
        run { ok(users.updateBankDetails(BankDetails(bank_name = "FNB", account_holder = "T Mokoena", account_number = "12ab"))) }
            .let { assertRefused("valid account number", it.success, it.error) }
        run { ok(users.updateBankDetails(BankDetails(bank_name = "FNB", account_holder = "T Mokoena", account_number = "62512345678"))) }
        // Only the accepted update reaches the user's UserStatus/BankDetails document.
        assertEquals("62512345678", bank.get().result.toObject(BankDetails::class.java)!!.account_number)
    }

    @Test fun transactionHistoryIsOnlyTheCallersOwn() {
        val symelixId = signUp()
        deposit(1_000)
        val transactions = DefaultTransactionRepository(database, functions, io, preferences)
        // The single 1_000 deposit is the only history entry.
        assertEquals(1, run { ok(transactions.getFullTransactionHistory(symelixId)) }.fullHistory.size)
        // Another user's id comes back as a Failure rather than an empty list, carrying
        // PERMISSION_DENIED from the callable.
        val other = run { transactions.getFullTransactionHistory("SX00000000") } as ResultOf.Failure
        assertEquals(FirebaseFunctionsException.Code.PERMISSION_DENIED, (other.throwable as FirebaseFunctionsException).code)
    }
}
