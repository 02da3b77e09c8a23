/*
 * Helpers shared by the UI tests: calls to the backend through BackendClient, ways to fund and
 * register users, and waits that let the program run until a view, the backend or a value is
 * ready. backend wraps its arguments under "data" and unwraps "result", the shape the callable
 * functions use. deposit and register chain several such calls in the order the server needs.
 * Every wait polls a fixed number of times with a sleep between tries, then fails through error.
 */
package com.symelix.qwilihub.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import backend.BackendClient
import com.symelix.qwilihub.MainActivity
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.signUp
import android.os.Looper
import com.symelix.qwilihub.otpFor
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * Names the Compose rule type over MainActivity so that the extension functions below can be
 * called on the rule.
 */
typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** A callable function of the backend stand-in, called as the signed-in user (the test's own call); its result. */
fun backend(name: String, vararg data: Pair<String, Any>): JSONObject =
    BackendClient.post(BackendClient.baseUrl + name, JSONObject().put("data", JSONObject(mapOf(*data)))).getJSONObject("result")

/** The activity the program asked Android to start last (a share sheet, a browser...). */
fun startedIntent(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity

/** The text an Android view (HTML shown through a TextView) shows; Compose's texts don't hold it. */
fun AppRule.waitForViewText(text: String) = waitUntil(15_000) {
    // Walks the view tree depth-first and matches any TextView whose text contains the wanted
    // text.
    fun View.holds(): Boolean = (this is TextView && text in this.text.toString()) ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).holds() })
    activity.window.decorView.holds()
}

/** Waits, letting the program run, until the backend stand-in's state shows what [done] looks for. */
fun AppRule.waitForBackend(done: () -> Boolean) {
    // Up to 100 rounds of waiting for idle and then sleeping 100 ms, about ten seconds plus the
    // idle time, before the test fails.
    repeat(100) { waitForIdle(); if (done()) return; Thread.sleep(100) }
    error("the backend never got there")
}

/** [cents] paid into the signed-in user's wallet: the card paid at the billing stand-in, then the deposit recorded as the deposit screen records it. */
fun deposit(reference: String, cents: Int) {
    // The billing call marks the reference paid first, so the recording call that follows finds a
    // paid payment under it.
    BackendClient.post(BackendClient.baseUrl + "billing/pay", JSONObject().put("reference", reference).put("amount_in_cents", cents))
    backend("cardDeposit-recordCardDeposit", "depositReference" to reference)
}

/** A user signed up from the start with [cents] (R2 000 unless given) paid in by card. */
fun AppRule.userWithMoney(cents: Int = 200_000): Player =
    Player(this).also { it.signUp(); deposit("dep" + System.nanoTime(), cents) }

/** A user registered through the stand-in's own sign-up calls; its uid and custom token. */
fun register(phone: String, vararg details: Pair<String, String>): JSONObject {
    // These steps must run in order: the OTP is sent, then verified with the code otpFor reads,
    // then the account is created under the uid that verification returned.
    backend("sendAuthOtp", "phone_number" to "0$phone")
    val verified = backend("verifyAuthOtp", "phone_number" to "0$phone", "otp" to otpFor(phone))
    // Extra details such as the name are added to the account creation call after the uid and PIN.
    backend("createAuthenticatedUser", "uid" to verified.getString("uid"), "login_pin" to "pin", *details)
    return verified
}

/** Runs the main looper (where the stand-ins answer) until [value] gives something. */
fun <T> idleUntil(value: () -> T?): T {
    // Up to 200 rounds of idling and sleeping 20 ms, about four seconds. A null result means not
    // ready yet, so a value that is really null can only end in a timeout.
    repeat(200) { shadowOf(Looper.getMainLooper()).idle(); value()?.let { return it }; Thread.sleep(20) }
    error("timed out")
}
