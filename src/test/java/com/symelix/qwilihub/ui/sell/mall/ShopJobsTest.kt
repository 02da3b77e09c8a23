/*
 * Drives the shop through its screens on Robolectric with scripted Player steps, then checks what
 * shows on screen or what the backend reports for the user. ShopJobTest holds the steps both test
 * classes share: one opens a shop's product grid, and the other puts the maize meal in the basket
 * from its details and goes to checkout. Each subclass supplies the rule that Player and the
 * Compose lookups act on. Every test signs up a new user first, so the wallet starts empty unless
 * the test deposits into it.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import backend.BackendClient
import com.symelix.qwilihub.MainActivity
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The shop's jobs from the program's start: the shops of a location (37), products by category and
 * search (38), a product's details and the out-of-stock notice (39), the basket checked out from
 * the wallet (40) at a collection point and its operator (41), and the order confirmation (42).
 */
abstract class ShopJobTest {
    abstract val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

    /** Home -> Mall -> a location -> its shop -> the products. */
    protected fun openShop(p: Player) {
        // The final wait holds the caller back until the product grid shows the maize meal, so the
        // next step can tap a product at once.
        p.run(listOf("tap Mall", "tap Soweto", "wait Shops", "tap Symelix Groceries", "wait Maize meal 10 kg"))
    }

    /** The maize put in the basket from its details, and the basket checked out. */
    protected val checkOutMaize = listOf("tap Maize meal 10 kg", "wait Add to cart", "tap Add to cart", "back",
        "tap Cart", "wait Cart (1)", "check All", "tap Proceed to checkout")
}

/**
 * A fixed 360 by 640 dp screen at xhdpi keeps the layout, and so what each tap reaches, the same
 * in every run; native graphics mode lets Compose draw for real.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShopJobsTest : ShopJobTest() {
    @get:Rule override val rule = programRule()

    @Test fun aBasketIsPaidFromTheWalletAndCollectedAtACollectionPoint() {
        val p = Player(rule)
        // The number the user signed up with, without its leading 0; it is typed back later as the
        // contact number.
        val phone = p.signUp()
        // A card deposit through the deposit screens; the billing stand-in is told the next charge is paid.
        BackendClient.post(BackendClient.baseUrl + "billing/pay", JSONObject().put("amount_in_cents", "50000"))
        // After the receipt, back leaves the deposit-method screen for Home, which the wait on its
        // balance confirms.
        p.run(listOf("tap Deposit", "tap Card", "type Amount = 500", "type Card number = 4084084084084081", "type Month = 12",
            "type Year = 30", "type CVV = 408", "tap Make payment", "wait Your deposit was received", "tap Done",
            "wait How would you like to deposit?", "back", "wait Balance"))
        // Home's Home button brings the balance from the server.
        rule.onNodeWithContentDescription("Home").performClick()
        // Waits for the R500 to show, so that checkout runs against the funded wallet.
        p.waitFor("R 500.00")
        openShop(p)
        // straight from the grid this time: the first product's button
        p.run(listOf("tap Add to cart", "tap Cart", "wait Cart (1)", "check All", "tap Proceed to checkout",
            "wait Collect your order", "tap How collection works", "wait About collection points", "tap Got it",
            "wait Collect your order", "type Enter your contact number = 0$phone", "type Suburb = Orlando",
            "tap Orlando West Orlando", "wait 12 Vilakazi St", "tap Next",
            "wait Make payment", "tap Make payment",
            "wait Order number: ORD", "wait Operator: Thandi's Spaza", "wait Delivered on"))
        // The backend took the basket's price from the wallet.
        val user = BackendClient.post(BackendClient.baseUrl + "user-getUserData", JSONObject().put("data", JSONObject()))
            .getJSONObject("result").getJSONObject("user_details")
        // Balances are in cents: 50 000 deposited, less the one product's 12 999, leaves 37 001,
        // that is R370.01.
        assertEquals(50_000L - 12_999L, user.getLong("wallet_balance"))
    }

    @Test fun theCountersAddButtonIsFoundByItsDescription() { // job 38: a screen reader tells the counter's two buttons apart
        val p = Player(rule)
        p.signUp()
        openShop(p)
        p.run(listOf("tap Add to cart"))
        // After the first Add to cart, the product shows a counter; the node described as Add
        // raises it to two units, which Cart (2) confirms.
        rule.onNodeWithContentDescription("Add").performClick()
        p.run(listOf("tap Cart", "wait Cart (2)"))
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShopRefusalsTest : ShopJobTest() {
    @get:Rule override val rule = programRule()

    @Test fun soldOutProductsAndABasketTheWalletCantPayAreRefused() {
        val p = Player(rule)
        p.signUp()
        openShop(p)
        // The categories filter; a sold-out product says so instead of opening.
        p.run(listOf("tap Drinks", "gone Maize meal 10 kg", "tap Orange juice 2 l", "wait This product is out of stock", "tap Continue",
            // the search finds across the categories
            "type Search = mai", "wait 1 results", "back", "tap All categories"))
        // A new user's empty wallet: the basket is refused before a collection point is asked for.
        p.run(checkOutMaize + listOf("wait You do not have enough money in your wallet"))
    }
}
