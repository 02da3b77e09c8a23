package com.symelix.qwilihub.ui.home

import android.app.Application
import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import backend.BackendClient
import co.paystack.android.api.ApiClient
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.norbedor.checkout.CheckoutLauncher
import com.norbedor.checkout.model.Transaction
import com.symelix.qwilihub.MainActivity
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.DefaultCardsRepository
import com.symelix.qwilihub.data.repo.DefaultTransactionRepository
import com.symelix.qwilihub.data.repo.DefaultUserRepository
import com.symelix.qwilihub.data.repo.DefaultVerificationRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 11 to 19 from the program's start: a signed-in user on Home deposits (card through Paystack's
 * SDK, instant EFT, in store), sends money and reads the history. The billing and EFT checkout
 * stand-ins answer unpaid unless the test's own call says paid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeJobsTest {
    // v2: effects run on the main thread, as on a device (v1's unconfined dispatcher runs them on the sender's thread)
    val rule = createAndroidComposeRule<MainActivity>()
    val phone = "082" + (1_000_000..9_999_999).random()
    val recipient = "082" + (1_000_000..9_999_999).random()
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    // TODO until part-auth's SignUp.kt lands: the recipient and the user registered through the app's repositories
    private val signedIn = TestRule { base, _ -> object : Statement() {
        override fun evaluate() {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            androidx.work.impl.WorkManagerImpl.setDelegate(null)
            SymelixDatabase.instance = null
            if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
            val preferences = AppPreferences.getInstance(context)
            preferences.sharedPreferences.edit().putString("base_url", BackendClient.baseUrl).commit()
            val db = SymelixDatabase.getInstance(context)
            val functions = FirebaseFunctions.getInstance("europe-west1")
            val users = DefaultUserRepository(db, functions, Dispatchers.IO,
                DefaultTransactionRepository(db, functions, Dispatchers.IO, preferences), DefaultCardsRepository(db, Dispatchers.IO), preferences)
            val verification = DefaultVerificationRepository(functions, preferences)
            runBlocking { withContext(Dispatchers.IO) { for (phone in listOf(recipient, phone)) {
                verification.requestOtp(phone)
                val verified = (verification.verifyOtp(phone, otp(phone)) as ResultOf.Success).value
                users.updateLocal(PersonalDetails(name = "Thandi", surname = "Mokoena", phone = phone, login_pin = "pin"))
                users.createAuthenticatedUser(verified.uid)
                FirebaseAuth.getInstance().signInWithCustomToken(verified.token).await()
                users.syncRemoteData()
            } } }
            preferences.setLoggedIn()
            base.evaluate()
        }
    } }

    @get:Rule val chain: RuleChain = RuleChain.outerRule(signedIn).around(rule)

    private fun otp(phone: String): String {
        repeat(100) {
            Regex("""27${phone.drop(1)}: [^\n]* (\d+)\n""").findAll(File("target/backend.log").readText()).lastOrNull()?.let { return it.groupValues[1] }
            Thread.sleep(100)
        }
        error("no SMS to $phone")
    }

    /** The billing stand-in is told a payment is paid: under a reference, or else the next card charge. */
    private fun billing(vararg paid: Pair<String, Any>) =
        BackendClient.post(BackendClient.baseUrl + "billing/pay", JSONObject(mapOf(*paid)))

    /** Home's refresh: the bottom bar's Home button, pressed on Home, brings the balance from the server. */
    private fun refreshHome(balance: String) {
        rule.onNodeWithContentDescription("Home").performClick()
        Player(rule).run(listOf("wait $balance"))
    }

    /** The device is online: Android answers a network callback at once with the network it has; Robolectric waits to be told. */
    private fun online() = rule.runOnUiThread {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
    }

    /** Job 15's path: the EFT checkout and the billing stand-in are told the payment is paid. */
    private fun depositByEft(rand: Int) {
        val reference = "eft-$phone-$rand"
        billing("reference" to reference, "amount_in_cents" to rand * 100)
        CheckoutLauncher.nextPayment = Transaction(1, "access", 0, "ZAR", "", reference)
        Player(rule).run(listOf("tap Deposit", "tap Instant EFT", "type Amount = $rand", "tap Next", "wait Your deposit was received", "tap Done"))
        refreshHome("R $rand.00")
    }

    @Test fun homeShowsTheBalanceAndTheServersBillers() { // job 11
        Player(rule).run(listOf("wait Balance", "wait R 0.00", "wait Gaming Vouchers", "tap WiFi Vouchers", "wait Store", "back", "tap Accounts", "wait City of Johannesburg", "wait Edgars Account"))
    }

    @Test fun aCardPaidThroughPaystackIsSavedAndPaysAgain() { // jobs 12, 13 and 14
        ApiClient.API_URL = BackendClient.baseUrl
        billing("amount_in_cents" to "5000", "card_type" to "visa", "expiry_date" to "12/30")
        Player(rule).run(listOf("tap Deposit", "wait Deposit admin fees", "tap Card", "type Amount = 50", "type Card number = 4084084084084081",
            "type Month = 12", "type Year = 30", "type CVV = 408", "tap Make payment", "wait Your deposit was received", "tap Save card",
            "wait **** 4081", "wait Primary card", "back", "back"))
        refreshHome("R 50.00")
        billing("amount_in_cents" to "2000")
        Player(rule).run(listOf("tap Deposit", "tap Card", "wait **** 4081", "type Amount = 20", "tap Make payment",
            "wait Your deposit was received", "tap Done", "back"))
        refreshHome("R 70.00")
    }

    @Test fun anEftDepositRaisesTheBalance() { // job 15
        depositByEft(75)
    }

    @Test fun inStoreTheTillTakesTheWalletNumber() { // job 16
        val walletId = runBlocking(Dispatchers.IO) { SymelixDatabase.getInstance(context).personalDetailsDao().getCurrentDetails()!!.wallet_id!! }
        Player(rule).run(listOf("tap Deposit", "tap In store", "tap Yes", "wait Show this barcode", "wait $walletId"))
    }

    @Test fun moneyIsSentToAnotherUser() { // job 17
        depositByEft(80)
        Player(rule).run(listOf("tap Send", "type Recipient = $recipient", "tap Next", "wait Wallet balance: R 80.00", "type Amount = 30"))
        online()
        Player(rule).run(listOf("tap Send", "wait Money sent", "tap Done"))
        refreshHome("R 50.00")
    }

    @Test fun aDepositIsInTheHistoryWithItsDetails() { // jobs 18 and 19
        depositByEft(60)
        Player(rule).run(listOf("tap Transactions", "wait ZAR 60.00", "tap eft-$phone-60", "wait Deposit of R60.00"))
    }
}
