/*
 * Drives the account screens end to end from the program's start, using programRule and the Player
 * script helper. Each test first signs up a fresh user. Each step is a string such as tap, type
 * "field = value", wait, gone or back, and acts on the visible UI. Results are confirmed on screen
 * or through the backend's user-getUserData answer.
 */
package com.symelix.qwilihub.ui

import android.content.Intent
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToIndex
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The profile, promo code credit, refer a friend, about, help. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountJobsTest {
    @get:Rule val rule = programRule()
    private val player = Player(rule)

    @Test fun theProfilesEmailAndLanguageAreSavedAndShownAgain() {
        player.signUp()
        player.run(listOf("tap Menu", "tap Profile", "type Email = thandi@example.com", "tap SAVE", "wait Your details have been updated",
            "back", "tap Menu", "tap Profile", "wait thandi@example.com", "tap Preferred language", "tap Zulu", "gone Xhosa", "tap SAVE"))
        // Polls because the language reaches the backend asynchronously after SAVE; the email
        // saved earlier is then read once.
        rule.waitForBackend { backend("user-getUserData").getJSONObject("user_details").optString("language") == "Zulu" }
        assertEquals("thandi@example.com", backend("user-getUserData").getJSONObject("user_details").getString("email"))
    }

    @Test fun aPromoCodeIsRedeemedForPointsOnce() {
        player.signUp()
        player.run(listOf("tap Menu", "tap Apply promo code", "type Promo code = welcome", "tap APPLY", "wait Promo code redeemed"))
        // The promo code is worth 20 points; the 0.001 tolerance allows for comparing doubles.
        assertEquals(20.0, backend("user-getUserData").getJSONObject("user_details").getDouble("current_points"), 0.001)
        // The code is still in the field, so a second APPLY tries the same code and is refused.
        player.run(listOf("tap APPLY", "wait You have already used this promo code"))
    }

    @Test fun theReferralLinkIsSharedWithAFriend() {
        player.signUp()
        val code = backend("user-getUserData").getJSONObject("user_details").getString("referral_code")
        player.run(listOf("tap Refer a friend", "wait Your referral code is $code", "tap Send your referral link to a friend"))
        // The recorded intent is the chooser, which wraps the actual share intent in EXTRA_INTENT.
        val send = startedIntent()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text must end with the referral link path r/ followed by this user's code.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("r/$code"))
    }

    @Test fun aboutShowsTheTerms() {
        player.signUp()
        player.run(listOf("tap Menu", "wait Sign out"))
        // At the configured 640dp height, About lies below the drawer's visible options, so the
        // list is scrolled first.
        rule.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("Sign out"))).onFirst().performScrollToIndex(10) // the drawer's last option
        player.run(listOf("tap About", "wait Terms and Conditions"))
    }

    @Test fun aHelpArticleIsReadFromItsCategory() {
        player.signUp()
        player.run(listOf("tap Help", "wait How can we help?", "tap Selling", "tap How do I sell airtime?", "wait Selling airtime"))
        rule.waitForViewText("Choose Airtime, pick the network")
    }
}
