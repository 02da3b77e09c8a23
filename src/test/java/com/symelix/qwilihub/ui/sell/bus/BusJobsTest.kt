package com.symelix.qwilihub.ui.sell.bus

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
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

// 320dp wide: under Robolectric a text field inside a Compose Dialog never lets Compose go idle on a
// window wider than 320dp (robolectric/robolectric#8460); the city and passenger dialogs hold one.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h640dp-xhdpi")
class BusJobsTest {
    @get:Rule
    val rule = programRule()

    /** The return date, picked in Android's date picker that the field opens. */
    private fun Player.returnDate(date: LocalDate) {
        run(listOf("tap Return date"))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        rule.runOnUiThread {
            picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    // Jobs 32 and 33: cities from the city dialog, the dates, a youth added by type, the stand-in's
    // outbound and return trips, and the passengers' list of the chosen ones. Not yet covered: the
    // passengers' details, checkout and the ticket (jobs 34 to 36).
    @Test fun aBusSearchFindsOutboundAndReturnTripsForThePassengerTypes() {
        val player = Player(rule)
        player.signUp()
        player.run(listOf("tap Bus ticket", "tap From", "tap Johannesburg", "tap To", "tap Pretoria", "tap Tomorrow"))
        player.returnDate(LocalDate.now().plusDays(3))
        player.run(listOf("wait ${LocalDate.now().plusDays(3)}", "tap 1 adult", "tap Add passenger", "tap Youth", "tap Age", "tap 5 years"))
        rule.onAllNodesWithText("Done").onLast().performClick() // the modal's, over the screen's own
        player.run(listOf("wait 1 adult, 1 youth", "tap Done", "wait Johannesburg", "wait Pretoria", "wait ${LocalDate.now().plusDays(1)}", "wait 1 adult, 1 youth"))
        player.run(listOf("tap SEARCH", "wait Intercape", "tap Intercape", "wait Return trips", "wait Intercape", "tap Intercape", "wait Passenger 1", "wait Passenger 2"))
    }
}
