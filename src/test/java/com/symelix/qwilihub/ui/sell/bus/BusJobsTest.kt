package com.symelix.qwilihub.ui.sell.bus

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import com.symelix.qwilihub.ui.deposit
import java.time.LocalDate
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.content.Intent
import android.os.Parcel
import com.symelix.qwilihub.ui.backend
import com.symelix.qwilihub.ui.startedIntent
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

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

    /** The trip search: cities from the city dialog, the dates, a youth added by type, the stand-in's outbound and return trips, and the passengers' list of the chosen ones. */
    private fun Player.toThePassengers() {
        run(listOf("tap Bus ticket", "tap From", "tap Johannesburg", "tap To", "tap Pretoria", "tap Tomorrow"))
        returnDate(LocalDate.now().plusDays(3))
        run(listOf("wait ${LocalDate.now().plusDays(3)}", "tap 1 adult", "tap Add passenger", "tap Youth", "tap Age", "tap 5 years"))
        rule.onAllNodesWithText("Done").onLast().performClick() // the modal's, over the screen's own
        run(listOf("wait 1 adult, 1 youth", "tap Done", "wait Johannesburg", "wait Pretoria", "wait ${LocalDate.now().plusDays(1)}", "wait 1 adult, 1 youth"))
        run(listOf("tap SEARCH", "wait Intercape", "tap Intercape", "wait Return trips", "wait Intercape"))
        assertTrue(texts().containsAll(listOf("06:00 AM", "06:48 AM", "Pretoria", "Johannesburg"))) // a card shows its times and the cities by name (Intercape 06:00, 65 km at 80 km/h)
        run(listOf("tap Intercape", "wait Passenger 1", "wait Passenger 2"))
    }

    /** One passenger's details (the first one's also the WhatsApp number for the tickets), saved back to the list. */
    private fun details(passenger: Int, first: String, last: String, id: String) = listOf("tap Passenger $passenger",
        "type First name = $first", "type Last name = $last", "type Answer = $id") +
        (if (passenger == 1) listOf("type WhatsApp number = 0821234567") else emptyList()) + listOf("tap Save", "wait $first $last")

    @Test fun aBusSearchFindsOutboundAndReturnTripsForThePassengerTypes() {
        val player = Player(rule)
        player.signUp()
        player.toThePassengers()
    }

    // A senior's ages are a senior's: a youth's age picked first is cleared on the Senior tab, and 60 years is offered.
    @Test fun aSeniorIsAddedWithASeniorsAge() {
        val player = Player(rule)
        player.signUp()
        player.run(listOf("tap Bus ticket", "tap 1 adult", "tap Add passenger", "tap Youth", "tap Age", "tap 5 years", "tap Senior",
            "gone 5 years", "tap Age", "tap 60 years"))
        rule.onAllNodesWithText("Done").onLast().performClick() // the modal's, over the screen's own
        player.run(listOf("wait 1 adult, 1 senior", "wait Senior, 60"))
    }

    // The list and each passenger's form refuse to go on while details are missing; the
    // names entered show on the list, and Next takes the passengers on to checkout.
    @Test fun eachPassengersDetailsAreEnteredBeforeCheckout() {
        val player = Player(rule)
        player.signUp()
        player.toThePassengers()
        player.run(listOf("tap Next", "wait Enter the details of every passenger.", "tap Passenger 1", "type WhatsApp number = 555",
            "tap Save", "wait the first name", "wait Enter a valid phone number.", "back") + details(1, "Thandi", "Mokoena", "8001015009087") +
            details(2, "Sipho", "Mokoena", "A1234567") + listOf("tap Next", "wait Checkout Summary", "wait Passengers: 2"))
    }

    // The stand-in refuses the tickets while the wallet can't pay the fare, and sells them
    // once it can: the payment success screen shows.
    @Test fun theTicketsArePaidFromTheWalletOnceItHoldsTheFare() {
        val player = Player(rule)
        player.signUp()
        player.toThePassengers()
        player.run(details(1, "Thandi", "Mokoena", "8001015009087") + details(2, "Sipho", "Mokoena", "A1234567") +
            listOf("tap Next", "wait Checkout Summary", "tap Pay", "tap Spend", "wait Insufficient balance: your balance is R0.00", "tap OK"))
        deposit("bus" + System.nanoTime(), 200_000)
        player.run(listOf("tap Pay", "tap Spend", "wait Booking in progress"))
    }

    /** A booking from a funded wallet: the passengers (the first by [firstPassenger]), paid, to the issued tickets. */
    private fun Player.bookTickets(phone: String, firstPassenger: List<String>) {
        deposit("bus-$phone", 200_000)
        toThePassengers()
        run(firstPassenger + details(2, "Sipho", "Mokoena", "A1234567") + listOf("tap Next", "wait Checkout Summary", "tap Pay", "tap Spend"))
        waitFor("Your tickets are booked", 30_000)
    }

    // The purchase's poll finds the tickets issued and sent to the email asked for; the printer
    // paired from the drawer prints both (outbound and return), and Share hands their links on.
    @Test fun theIssuedTicketsArePrintedAndShared() {
        val player = Player(rule)
        val phone = player.signUp()
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55") // class of device: major class imaging, minor printer
        shadowOf(printer).setBluetoothClass(Parcel.obtain().run { writeInt(0x0680); setDataPosition(0); BluetoothClass.CREATOR.createFromParcel(this) })
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(printer))
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        player.run(listOf("tap Menu", "tap Connect printer", "wait Printer connected", "back")) // back: the drawer closes
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Printer connected").fetchSemanticsNodes().size == 1 } // the snackbar gone, the drawer's label stays
        player.bookTickets(phone, listOf("tap Passenger 1", "type First name = Thandi", "type Last name = Mokoena", "type Answer = 8001015009087",
            "check Send the ticket by email", "type Email = t$phone@example.com", "type Contact number = 0821234567", "tap Save", "wait Thandi Mokoena"))
        assertTrue(File("target/backend.log").readLines().any { it.startsWith("Tickets of") && it.endsWith("sent by EMAIL to t$phone@example.com") })
        player.run(listOf("tap PRINT"))
        // Robolectric's one Bluetooth socket: what the printer received
        val printed = ByteArrayOutputStream()
        val sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).outputStreamSink
        Thread { runCatching { sink.copyTo(printed) } }.apply { isDaemon = true }.start()
        rule.waitUntil(15_000) { printed.toString("ISO-8859-1").let { "Intercape: Johannesburg - Pretoria" in it && "Intercape: Pretoria - Johannesburg" in it } }
        player.run(listOf("tap SHARE"))
        val shared = startedIntent()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals(2, Regex("""/storage/tickets/P\d+-T\d+\.pdf""").findAll(shared).count())
    }

    // With no printer paired: the drawer finds none, and the issued tickets can be shared but not printed.
    @Test fun withNoPrinterPairedTheTicketsAreSharedButNotPrinted() {
        val player = Player(rule)
        val phone = player.signUp()
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        player.run(listOf("tap Menu", "tap Connect printer", "wait No paired printer found", "back", "gone No paired printer found"))
        player.bookTickets(phone, details(1, "Thandi", "Mokoena", "8001015009087"))
        player.waitFor("SHARE")
        assertEquals(0, rule.onAllNodesWithText("PRINT").fetchSemanticsNodes().size)
    }
}
