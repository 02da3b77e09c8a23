/*
 * Drives Home's deposits, money sending and history as a user signed up through the app's screens.
 * The outcome of each payment is steered beforehand by telling the billing endpoint and
 * CheckoutLauncher what to answer. Each money test follows one order: mark the payment paid, run
 * the screens, then refresh Home and wait for the new balance, because Home shows the server's
 * balance only after a refresh. phone, set by start, goes into the EFT references and into the
 * history row the last test taps.
 */
package com.symelix.qwilihub.ui.home

import android.app.Application
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import backend.BackendClient
import com.norbedor.checkout.CheckoutLauncher
import com.norbedor.checkout.model.Transaction
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.freshPhone
import com.symelix.qwilihub.otpFor
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import com.symelix.qwilihub.data.local.SymelixDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Home's jobs from the program's start: a signed-in user on Home deposits (card through Paystack's
 * SDK, instant EFT, in store), sends money and reads the history. The billing and EFT checkout
 * stand-ins answer unpaid unless the test's own call says paid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeJobsTest {
    @get:Rule val rule = programRule()
    /**
     * Being a getter, this fetches the application context on every use.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set only by start(); reading it before start() throws.
     */
    private lateinit var phone: String

    /** Signs a fresh user up through the app's screens; Home shows. */
    private fun start() {
        phone = Player(rule).signUp()
    }

    /** Another user, registered with the stand-in as the app's registration does (OTP, verification, account). */
    private fun otherUser(): String {
        val other = freshPhone()
        fun call(name: String, data: JSONObject) = BackendClient.post(BackendClient.baseUrl + name, JSONObject().put("data", data))
            .getJSONObject("result")
        // Here the phone is given as 27 plus the number, the form the backend stores.
        call("sendAuthOtp", JSONObject().put("phone_number", "27$other"))
        val uid = call("verifyAuthOtp", JSONObject().put("phone_number", "27$other").put("otp", otpFor(other))).getString("uid")
        call("createAuthenticatedUser", JSONObject().put("uid", uid).put("login_pin", "pin").put("name", "Lerato"))
        return other
    }

    /** The billing stand-in is told a payment is paid: under a reference, or else the next card charge. */
    private fun billing(vararg paid: Pair<String, Any>) =
        BackendClient.post(BackendClient.baseUrl + "billing/pay", JSONObject(mapOf(*paid)))

    /** Home's refresh: the bottom bar's Home button, pressed on Home, brings the balance from the server. */
    private fun refreshHome(balance: String) {
        Player(rule).run(listOf("wait Balance"))
        // Pressing the Home button while on Home is what makes the screen fetch the balance again.
        rule.onNodeWithContentDescription("Home").performClick()
        Player(rule).run(listOf("wait $balance"))
    }

    /** The EFT deposit's path: the EFT checkout and the billing stand-in are told the payment is paid. */
    private fun depositByEft(rand: Int) {
        // The reference holds both the phone and the amount, so it differs per user and per amount
        // and matches the history row tapped later.
        val reference = "eft-$phone-$rand"
        // The amount goes to billing in cents: R75 becomes 7 500.
        billing("reference" to reference, "amount_in_cents" to rand * 100)
        // The checkout must hand back a transaction under the same reference billing was told
        // about, so it is set before the screens run.
        CheckoutLauncher.nextPayment = Transaction(1, "access", 0, "ZAR", "", reference)
        Player(rule).run(listOf("tap Deposit", "tap Instant EFT", "type Amount = $rand", "tap Next", "wait Your deposit was received", "tap Done"))
        // The balance starts at R 0.00, so after a single EFT deposit it equals that deposit.
        refreshHome("R $rand.00")
    }

    @Test fun homeShowsTheBalanceAndTheServersBillers() {
        start()
        Player(rule).run(listOf("wait Balance", "wait R 0.00", "wait Gaming Vouchers", "tap WiFi Vouchers", "wait Store", "back", "tap Accounts", "wait City of Johannesburg", "wait Edgars Account"))
        // Back on Home, the first screen, leaves the program
        Player(rule).run(listOf("back"))
        // isFinishing shows that pressing back on Home ends the activity.
        rule.waitUntil(5_000) { rule.activity.isFinishing }
    }

    @Test fun aCardPaidThroughPaystackIsSavedAndPaysAgain() {
        start()
        // 5 000 cents is the R50 typed below. The card type and expiry go with the charge, so the
        // saved card has details to show later.
        billing("amount_in_cents" to "5000", "card_type" to "visa", "expiry_date" to "12/30")
        Player(rule).run(listOf("tap Deposit", "wait Deposit admin fees", "tap Card", "type Amount = 50", "type Card number = 4084084084084081",
            "type Month = 12", "type Year = 30", "type CVV = 408", "tap Make payment", "wait Your deposit was received", "tap Done", "wait How would you like to deposit?", "back"))
        // Home refreshes to R 50.00 after the first card deposit.
        refreshHome("R 50.00")
        // the card the deposit kept pays the next one, with no card details typed
        billing("amount_in_cents" to "2000")
        // The saved card appears by its last four digits, and no card fields are filled in.
        Player(rule).run(listOf("tap Deposit", "tap Card", "wait **** 4081", "type Amount = 20", "tap Make payment",
            "wait Your deposit was received", "tap Done", "wait How would you like to deposit?", "back"))
        // 50 + 20: after the saved card's R20 deposit the balance is R 70.00.
        refreshHome("R 70.00")
        // Removing the only card leaves the list empty.
        Player(rule).run(listOf("tap Menu", "tap Payment methods", "wait Primary card", "tap Remove", "wait No saved cards"))
    }

    @Test fun depositsBelowTheLimitOrUnpaidAreRefused() { // the configured minimum; the billing and checkout stand-ins' own answer
        start()
        // R5 is refused as below the minimum. R50 is then declined because no billing payment was
        // marked, and the EFT is cancelled because no nextPayment was set.
        Player(rule).run(listOf("tap Deposit", "tap Card", "type Amount = 5", "type Card number = 4084084084084081", "type Month = 12",
            "type Year = 30", "type CVV = 408", "tap Make payment", "wait The smallest amount you can deposit is", "gone The smallest amount", "type Amount = 50",
            "tap Make payment", "wait The card payment was declined", "back",
            "tap Instant EFT", "type Amount = 50", "tap Next", "wait Transaction cancelled"))
    }

    @Test fun anEftDepositRaisesTheBalance() {
        start()
        depositByEft(75)
    }

    @Test fun inStoreTheTillTakesTheWalletNumber() {
        start()
        // The wallet id comes from the local database that sign-up filled; the !! fails the test
        // if it is missing.
        val walletId = runBlocking(Dispatchers.IO) { SymelixDatabase.getInstance(context).personalDetailsDao().getCurrentDetails()!!.wallet_id!! }
        Player(rule).run(listOf("tap Deposit", "tap In store", "tap Yes", "wait Show this barcode", "wait $walletId"))
    }

    @Test fun moneyIsSentToAnotherUser() {
        val recipient = otherUser()
        start()
        depositByEft(80)
        // The recipient is typed with a leading 0. After R80 in and R30 sent, Home should show 80
        // − 30 = R 50.00.
        Player(rule).run(listOf("tap Send", "type Recipient = 0$recipient", "tap Next", "wait Wallet balance: R 80.00", "type Amount = 30",
            "tap Send", "wait Money sent", "tap Done"))
        refreshHome("R 50.00")
    }

    @Test fun aDepositIsInTheHistoryWithItsDetails() {
        start()
        depositByEft(60)
        val player = Player(rule)
        player.run(listOf("tap Transactions", "wait ZAR 60.00"))
        // the list is laid out again when the full history the screen fetched is stored; a tap then can miss
        repeat(3) { player.step("tap eft-$phone-60"); if (runCatching { player.waitFor("Deposit of R60.00", 5_000) }.isSuccess) return }
        error("the deposit's details did not open")
    }
}
