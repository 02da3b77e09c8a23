/*
 * Runs each selling job through the whole app and checks the amount charged by the balance Home
 * shows afterwards. Most tests start from `userWithMoney`. The first test signs up with an empty
 * wallet and deposits 200,000 (R2,000.00) itself. A `Player` runs each step string ("tap", "type",
 * "wait", "back") against the Compose tree in order, so every "wait" holds until the previous
 * step's outcome is on screen.
 */
package com.symelix.qwilihub.ui.sell

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import backend.BackendClient
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import com.symelix.qwilihub.ui.deposit
import com.symelix.qwilihub.ui.userWithMoney
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The selling jobs from the program's start: a fresh user, Home's sell option, the job's screens,
 * SpendConfirmationModal, and the backend stand-in's answer in SuccessModal or ErrorModal.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SellJobsTest {
    @get:Rule
    val rule = programRule()

    /**
     * The first run ends on OK with the form still filled. After the deposit, "tap Buy" reuses the
     * same recipient and amount. R2,000.00 − R19.99 = R1,980.01, which shows no fee is added and
     * cents are kept.
     */
    @Test fun airtimeIsRefusedWithoutMoneyAndSoldFromTheWallet() { // the typed amount to the cent
        val player = Player(rule)
        player.signUp()
        player.run(listOf("tap Airtime", "tap mtn", "type Recipient = 0821234567", "type Amount = 19.99", "tap Buy", "tap Spend",
            "wait Insufficient balance: your balance is R0.00", "tap OK"))
        // The deposit reference gets a nanoTime suffix so repeated runs never reuse it.
        deposit("sell" + System.nanoTime(), 200_000)
        player.run(listOf("tap Buy", "tap Spend", "wait The recharge was successful", "tap Done", "wait R 1,980.01"))
    }

    /**
     * The same meter number is refused on the electricity form and accepted on the water form.
     * "back" leaves the electricity form before the water one opens. R2,000.00 − R50.00 =
     * R1,950.00.
     */
    @Test fun electricityTokenForAKnownMeterOnly() { // a water meter is refused on the electricity form
        rule.userWithMoney().run(listOf("tap Electricity", "type Meter number = 07123456789", "type Recipient = 0821234567", "type Amount = 50",
            "tap Buy", "tap Spend", "wait This electricity meter number is not known", "tap OK",
            "back", "tap Water", "type Meter number = 07123456789", "type Recipient = 0821234567",
            "type Amount = 50", "tap Buy", "tap Spend", "wait Your token for meter 07123456789", "tap Done", "wait R 1,950.00"))
    }

    /**
     * The account is looked up before any amount is asked for, and the backend's name and amount
     * due must show. Paying R100 adds a R5 fee. R2,000.00 − R105.00 = R1,895.00, so the fee is
     * charged as well.
     */
    @Test fun aBillIsPaidAfterTheAccountIsLookedUp() { // the amount and the fee shown are charged
        rule.userWithMoney().run(listOf("tap Accounts", "tap City of Johannesburg", "wait Enter the account number and", "type Account number = 5001234567",
            "type Recipient = 0821234567", "tap Next", "wait T. Mokoena, amount due R842.50", "type Amount = 100", "tap Pay",
            "wait R105.00: R100.00 plus a fee of R5.00", "tap Spend", "wait R100.00 paid to city_of_joburg account 5001234567", "tap Done", "tap Home", "wait R 1,895.00"))
    }

    /**
     * The smartcard is looked up first, showing the amount due. The R105.00 total leaves
     * R1,895.00, as in the bill payment.
     */
    @Test fun dstvIsPaidForAKnownSmartcard() { // the amount and the fee shown are charged
        rule.userWithMoney().run(listOf("tap DStv", "type account = 4123456789", "type Recipient = 0821234567", "tap Next",
            "wait amount due R459.00", "type Amount = 100", "tap Pay", "wait R105.00: R100.00 plus a fee of R5.00", "tap Spend",
            "wait R100.00 paid to dstv account 4123456789", "tap Done", "tap Home", "wait R 1,895.00"))
    }

    /**
     * Buy with no bundle chosen shows a prompt instead of the confirmation. The chosen bundle
     * costs R2,000.00 − R1,851.00 = R149.00.
     */
    @Test fun aDataBundleIsSoldOnceOneIsChosen() { // the bundles the program keeps from the project's data
        rule.userWithMoney().run(listOf("tap Data", "type Recipient = 0821234567", "tap Buy", "wait Select a data bundle.",
            "tap 2 GB, 30 days", "tap Buy", "tap Spend", "wait The recharge was successful", "tap Done", "wait R 1,851.00"))
    }

    /** A quote's purchase syncs no balance: Home's button (its icon alone) refreshes Home, which then shows [balance]. */
    private fun refreshHome(player: Player, balance: String) {
        // The Home control is found by its content description because it has no text label.
        rule.onNodeWithContentDescription("Home").performClick()
        player.run(listOf("wait $balance"))
    }

    /**
     * The quote shows what the recipient gets, but the R100.00 confirmed is what is charged,
     * leaving R1,900.00 once Home is refreshed.
     */
    @Test fun internationalAirtimeIsBoughtByQuote() { // the amount confirmed is charged
        val player = rule.userWithMoney()
        player.run(listOf("tap Global airtime", "tap ECONET", "type Recipient = 0821234567", "type Amount = 100", "tap Get quote",
            "wait Recipient gets: 5.40 USD", "tap Buy", "wait You are about to spend R100.00.", "tap Spend", "wait The recharge was successful",
            "tap Done", "tap Home"))
        refreshHome(player, "R 1,900.00")
    }

    /**
     * A quote is refused until a network is chosen; after that, the quoted bundle is picked.
     * R2,000.00 − R1,820.00 = R180.00 is charged.
     */
    @Test fun internationalDataIsQuotedForAChosenNetworkAndBought() {
        val player = rule.userWithMoney()
        player.run(listOf("tap Global airtime", "tap Data", "type Recipient = 0821234567", "tap Get quote", "wait Select a network.",
            "tap ECONET", "tap Get quote", "tap Econet 5 GB", "tap Buy", "tap Spend", "wait The recharge was successful", "tap Done",
            "tap Home"))
        refreshHome(player, "R 1,820.00")
    }

    @Test fun aMukuruOrderIsPaidAfterHowToMakeOne() { // Mukuru opens how to make an order, then its payment
        // The how-to page shows the backend's base URL followed by "mukuru" before Pay opens the
        // payment form. R100.00 with no fee leaves R1,900.00.
        rule.userWithMoney().run(listOf("tap Mukuru", "wait Generate the Mukuru order number", "wait " + BackendClient.baseUrl + "mukuru",
            "tap Pay", "type Recipient = 0821234567", "type Order number = 12345678", "type Amount = 100",
            "tap Pay", "tap Spend", "wait Mukuru order 12345678 paid: R100.00", "tap Done", "tap Home", "wait R 1,900.00"))
    }
}
