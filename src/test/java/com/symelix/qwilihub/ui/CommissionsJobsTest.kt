/*
 * Drives the commissions screens as a freshly signed-up agent, using Player scripts on the rule's
 * activity. Each screen's figures are checked against backend state that the test sets up with its
 * own calls. The first test funds the wallet and then spends airtime from it, so the dashboard has
 * a month of sales to show. The second moves the calculator slider through its semantics action,
 * because Player steps only tap, type and wait. The third saves bank details through the payout
 * flow and reads them back from the backend's Firestore path.
 */
package com.symelix.qwilihub.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import backend.BackendClient
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import java.time.YearMonth
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The commissions dashboard, rates and calculator, bonus structure, payout to a bank account. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CommissionsJobsTest {
    @get:Rule val rule = programRule()
    private val player = Player(rule)

    @Test fun theDashboardShowsThisMonthsSalesAndCommission() {
        val phone = player.signUp()
        // The agent's wallet takes a paid card deposit, and R1 500 of airtime is sold from it.
        deposit("dep-$phone", 200_000)
        // The spend must follow the deposit because it draws on the wallet. 150 000 cents is R1
        // 500, and the dashboard's R 15.00 is that amount at the Bronze 1% rate: 1 500 × 0.01 =
        // 15.
        backend("spendAirtime", "phone_number" to "0821234567", "network" to "mtn", "amount_in_cents" to 150_000, "transactionReference" to "air-$phone")
        // The month is waited for as YearMonth.now() in its default text form, so the dashboard
        // has to label the current month the same way.
        player.run(listOf("tap Commissions", "wait ${YearMonth.now()}", "wait Bronze (1%)", "wait R 1,500.00", "wait R 15.00"))
    }

    @Test fun theRatesBonusesAndCalculatorComeFromTheConfiguration() {
        player.signUp()
        player.run(listOf("tap Commissions", "tap Commission structure", "tap Gold", "wait R10 000 or more sold in a month", "tap Calculator", "wait Gold products"))
        // The slider is the first node that offers SetProgress. The value 10 000 000 shows as R
        // 100,000.00, so the slider's progress is counted in cents.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).onFirst()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(10_000_000f) }
        player.run(listOf("wait R 100,000.00", "wait R 3,000.00", // 3% of R100 000 on gold products
            "back", "tap Bonus structure", "tap First R5 000", "wait Sell R5 000 in your first month"))
    }

    @Test fun bankDetailsForThePayoutAreConfirmedAndSaved() {
        player.signUp()
        player.run(listOf("tap Commissions", "tap Commissions payout", "tap PROCEED", "tap Bank account", "tap Bank", "tap Capitec Bank",
            "type Account holder = T Mokoena", "type Account number = 62000000001", "tap Continue",
            "wait Confirm bank details", "tap Confirm", "wait You have successfully added your bank account details", "tap DONE"))
        // The bank details are saved under the user's symelix_id, which only the backend's user
        // data gives, so it is read before the Firestore path is built.
        val symelixId = backend("user-getUserData").getJSONObject("user_details").getString("symelix_id")
        val saved = BackendClient.post(BackendClient.baseUrl + "firestore/get", JSONObject().put("path", "Users/$symelixId/UserStatus/BankDetails")).getJSONObject("data")
        // Joining the bank name and the account number into one string lets a single assertion
        // cover both saved fields.
        assertEquals("Capitec Bank 62000000001", saved.getString("bank_name") + " " + saved.getString("account_number"))
    }
}
