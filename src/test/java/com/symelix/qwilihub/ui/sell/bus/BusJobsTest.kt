package com.symelix.qwilihub.ui.sell.bus

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.BackendClient
import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.data.repo.DefaultDepositRepository
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import java.time.LocalDate
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

// 320dp wide: under Robolectric a text field inside a Compose Dialog never lets Compose go idle on a
// window wider than 320dp (robolectric/robolectric#8460); the city and passenger dialogs hold one.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h640dp-xhdpi")
class BusJobsTest {
    @get:Rule
    val rule = programRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** The return date, picked in Android's date picker that the field opens. */
    private fun Player.returnDate(date: LocalDate) {
        run(listOf("tap Return date"))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        rule.runOnUiThread {
            picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    /** Jobs 32 and 33: cities from the city dialog, the dates, a youth added by type, the stand-in's outbound and return trips, and the passengers' list of the chosen ones. */
    private fun Player.toThePassengers() {
        run(listOf("tap Bus ticket", "tap From", "tap Johannesburg", "tap To", "tap Pretoria", "tap Tomorrow"))
        returnDate(LocalDate.now().plusDays(3))
        run(listOf("wait ${LocalDate.now().plusDays(3)}", "tap 1 adult", "tap Add passenger", "tap Youth", "tap Age", "tap 5 years"))
        rule.onAllNodesWithText("Done").onLast().performClick() // the modal's, over the screen's own
        run(listOf("wait 1 adult, 1 youth", "tap Done", "wait Johannesburg", "wait Pretoria", "wait ${LocalDate.now().plusDays(1)}", "wait 1 adult, 1 youth"))
        run(listOf("tap SEARCH", "wait Intercape", "tap Intercape", "wait Return trips", "wait Intercape", "tap Intercape", "wait Passenger 1", "wait Passenger 2"))
    }

    /** One passenger's details (the first one's also the WhatsApp number for the tickets), saved back to the list. */
    private fun details(passenger: Int, first: String, last: String, id: String) = listOf("tap Passenger $passenger",
        "type First name = $first", "type Last name = $last", "type Answer = $id") +
        (if (passenger == 1) listOf("type WhatsApp number = 0821234567") else emptyList()) + listOf("tap Save", "wait $first $last")

    @Test fun aBusSearchFindsOutboundAndReturnTripsForThePassengerTypes() { // jobs 32 and 33
        val player = Player(rule)
        player.signUp()
        player.toThePassengers()
    }

    // Job 34: the list and each passenger's form refuse to go on while details are missing; the
    // names entered show on the list, and Next takes the passengers on to checkout.
    @Test fun eachPassengersDetailsAreEnteredBeforeCheckout() {
        val player = Player(rule)
        player.signUp()
        player.toThePassengers()
        player.run(listOf("tap Next", "wait Enter the details of every passenger.", "tap Passenger 1", "type WhatsApp number = 555",
            "tap Save", "wait the first name", "wait Enter a valid phone number.", "back") + details(1, "Thandi", "Mokoena", "8001015009087") +
            details(2, "Sipho", "Mokoena", "A1234567") + listOf("tap Next", "wait Checkout Summary", "wait Passengers: 2"))
    }

    // Job 35: the stand-in refuses the tickets while the wallet can't pay the fare, and sells them
    // once it can: the payment success screen shows.
    @Test fun theTicketsArePaidFromTheWalletOnceItHoldsTheFare() {
        val player = Player(rule)
        player.signUp()
        player.toThePassengers()
        player.run(details(1, "Thandi", "Mokoena", "8001015009087") + details(2, "Sipho", "Mokoena", "A1234567") +
            listOf("tap Next", "wait Checkout Summary", "tap Pay", "tap Spend", "wait Insufficient balance: your balance is R0.00", "tap OK"))
        val reference = "bus" + System.nanoTime()
        BackendClient.post(BackendClient.baseUrl + "billing/pay", JSONObject().put("reference", reference).put("amount_in_cents", 200_000))
        runBlocking { DefaultDepositRepository(FirebaseFunctions.getInstance("europe-west1"), AppPreferences.getInstance(context)).recordCardDeposit(reference) }
        player.run(listOf("tap Pay", "tap Spend", "wait Booking in progress"))
    }
}
