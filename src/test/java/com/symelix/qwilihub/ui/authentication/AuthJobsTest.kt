/*
 * Runs the log-in, sign-out, PIN reset and ID check flows from the app's first screen with Player,
 * against the backend. Results are read back through FirebaseAuth, AppPreferences and the
 * backend's user data. Most tests sign up first, sign out, and then either relaunch the activity
 * so the start screen shows, or stay in the app and log in from Profile. OTPs come from the
 * backend through otpFor; counting them with otpCount before a code is requested lets the test
 * type the new code rather than one sent earlier.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.test.core.app.ActivityScenario
import backend.BackendClient
import com.google.firebase.auth.FirebaseAuth
import com.symelix.qwilihub.MainActivity
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.SA_ID
import com.symelix.qwilihub.common.ext.sha512
import com.symelix.qwilihub.freshPhone
import com.symelix.qwilihub.otpCount
import com.symelix.qwilihub.otpFor
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Logging in, the phone and ID checks, the PIN and logging out, from the program's start against the backend stand-in (registering: SignUpTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AuthJobsTest {
    @get:Rule
    val rule = programRule()

    private val player = Player(rule)

    /** Signs up, signs out from the drawer and (with [relaunch]) starts the program again. */
    private fun signedUpThenSignedOut(relaunch: Boolean = true): String {
        val phone = player.signUp()
        player.run(listOf("tap Menu", "tap Sign out"))
        rule.waitUntil(5_000) { FirebaseAuth.getInstance().currentUser == null }
        if (!relaunch) return phone
        rule.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java)
        player.waitFor("I already have a Symelix account")
        return phone
    }

    /** From the log-in choice (or Profile's [choice]) through the phone number and its OTP to the PIN screen. */
    private fun logInUpToThePin(phone: String, choice: String = "I already have a Symelix account") {
        // Without this count, otpFor could return the code sent during sign-up instead of the one
        // this log-in asks for.
        val sent = otpCount(phone)
        player.run(listOf("tap $choice", "type Phone number = $phone", "tap Send code",
            "wait A code was sent", "gone A code was sent"))
        player.run(listOf("type Code = ${otpFor(phone, after = sent)}", "tap VERIFY", "wait Enter your PIN"))
    }

    /**
     * Posts an empty data object as the signed-in user, and throws if the reply lacks result or
     * user_details.
     */
    private fun userDetails() = BackendClient.post(BackendClient.baseUrl + "user-getUserData", JSONObject().put("data", JSONObject()))
        .getJSONObject("result").getJSONObject("user_details")

    @Test
    fun choosingToLogInOpensThePhoneLogIn() {
        player.run(listOf("tap I already have a Symelix account", "wait Enter the phone number of your Symelix account"))
    }

    @Test
    fun aWrongCodeIsRefusedAndAResentOneVerifiesThePhone() {
        val phone = freshPhone()
        player.run(listOf("tap I want to join Symelix", "type First name = Lerato", "type Last name = Dube",
            "type Phone number = $phone", "tap No", "check I accept the Terms", "tap NEXT",
            "type ID number = $SA_ID", "tap SEND ME THE CODE", "wait A code was sent", "gone A code was sent"))
        // The wrong code can never match the real one: it is 000000 unless that is the real code,
        // and then it is 111111.
        val wrong = if (otpFor(phone) == "000000") "111111" else "000000"
        player.run(listOf("type Code = $wrong", "tap VERIFY", "wait The code you entered is incorrect", "tap Okay",
            "tap Resend code", "wait A code was sent", "gone A code was sent"))
        // after = 1 picks the second code sent to this phone, the one the resend produced.
        player.run(listOf("type Code = ${otpFor(phone, after = 1)}", "tap VERIFY", "wait Enter a 6-digit PIN"))
    }

    @Test
    fun anInvalidIdNumberIsRefusedAndVerifyingLaterGoesHome() {
        player.run(listOf("tap I want to join Symelix", "type First name = Sipho", "type Last name = Nkosi",
            "type Phone number = ${freshPhone()}", "tap No", "check I accept the Terms", "tap NEXT",
            "type ID number = 8001015009088", "tap SEND ME THE CODE", "wait Please enter a valid ID number",
            "tap Verify later", "wait Balance"))
    }

    @Test
    fun loggingOutEndsTheSessionAndClearsTheAccount() {
        val phone = player.signUp()
        player.run(listOf("tap Menu", "tap Sign out"))
        rule.waitUntil(5_000) { FirebaseAuth.getInstance().currentUser == null }
        // Sign-out clears the app's logged-in flag as well as the Firebase session.
        assertEquals(false, com.symelix.qwilihub.common.AppPreferences.getInstance(rule.activity).isLoggedIn())
        // the next start offers to register or log in
        rule.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java)
        player.waitFor("I already have a Symelix account")
    }

    @Test
    fun loggingInWithThePhoneAndPinRefusesAWrongPin() {
        val phone = signedUpThenSignedOut()
        logInUpToThePin(phone)
        // "#1" is the first PIN field. The wrong 999999 is refused, and then 135790, the PIN this
        // test expects signUp to have set, reaches Home.
        player.run(listOf("type #1 = 999999", "tap Enter", "wait Incorrect PIN"))
        player.run(listOf("type #1 = 135790", "tap Enter", "wait Balance"))
        // The backend stores the phone with 27 in front of the number typed in the form.
        assertEquals("27$phone", userDetails().getString("phone"))
    }

    @Test
    fun aForgottenPinIsResetWithTheQuizAndANewPin() {
        // the user logs in again from Profile, so the reset clears the back stack through Home
        val phone = signedUpThenSignedOut(relaunch = false)
        player.run(listOf("tap Menu", "tap Profile"))
        logInUpToThePin(phone, choice = "Log in")
        // The month answer is the current month in English, computed in UTC, so it can differ from
        // the device's local month near the turn of a month.
        val month = LocalDate.now(ZoneOffset.UTC).month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
        // Mokoena is the surname that signUp registers, as SignUpTest checks.
        player.run(listOf("tap Forgot PIN", "tap Continue", "wait What is your surname?", "tap Mokoena", "tap $month",
            "tap Submit", "wait Your answers are correct"))
        // The two PINs differ in the last digit, so creating the PIN stops at the mismatch
        // message.
        player.run(listOf("type #1 = 112233", "type #2 = 112234", "tap Create PIN", "wait The PINs do not match"))
        player.run(listOf("type #2 = 112233", "tap Create PIN", "wait Balance"))
        assertEquals(true, com.symelix.qwilihub.common.AppPreferences.getInstance(rule.activity).isLoggedIn())
        // The backend keeps the PIN's SHA-512 hash. The wait polls until the stored hash is the
        // new one, and any failed read counts as not yet.
        rule.waitUntil(10_000) { runCatching { userDetails().getString("login_pin") == "112233".sha512() }.getOrDefault(false) }
    }

    @Test
    fun aWrongQuizAnswerAbortsTheReset() { // the abort modal
        val phone = signedUpThenSignedOut()
        logInUpToThePin(phone)
        player.run(listOf("tap Forgot PIN", "tap Continue", "wait What is your surname?"))
        // The wrong surname is the first of these decoys the quiz shows; first throws if none of
        // them appears.
        val wrong = player.texts().first { it in listOf("Dlamini", "Naidoo", "Botha", "Smith") }
        val month = LocalDate.now(ZoneOffset.UTC).month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
        player.run(listOf("tap $wrong", "tap $month", "tap Submit", "wait We're sorry, something went wrong", "wait Some of your answers are incorrect"))
        // Start over has to close the abort message, which the gone step checks.
        player.run(listOf("tap Start over", "gone Start over"))
    }
}
