/*
 * Runs the app's repositories against a backend server reached at the base URL the configurations
 * give, with no activity involved. setUp initialises Firebase once, opens a fresh database,
 * fetches the configurations and picks a base URL through checkConnection; tearDown closes the
 * database and signs out. signUp goes through the OTP request, reads the code from the server's
 * log file, verifies it, creates the account, signs in with the custom token and syncs. It returns
 * the user repository that later tests build on.
 */
package com.symelix.qwilihub.data.repo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.BackendClient
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.Configuration
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.service.DefaultApiService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repositories against the backend stand-in (started by the test command), at the address the configurations give. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: SymelixDatabase
    private lateinit var preferences: AppPreferences
    private lateinit var functions: FirebaseFunctions

    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    private fun configurations() = DefaultConfigurationRepository(db, Dispatchers.IO,
        FirebaseRemoteConfig.getInstance(), functions, preferences, DefaultApiService())

    @Before fun setUp() {
        // Firebase is initialised only once per process, so a second test does not try to create
        // the default app again.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Clearing the singleton makes getInstance open a new database after the previous test's
        // tearDown closed the old one.
        SymelixDatabase.instance = null
        db = SymelixDatabase.getInstance(context)
        preferences = AppPreferences.getInstance(context)
        functions = FirebaseFunctions.getInstance("europe-west1")
        // checkConnection runs after updateConfigurations because it chooses preferences.baseUrl
        // from the stored configurations.
        io { configurations().run { updateConfigurations(); checkConnection() } }
    }

    @After fun tearDown() {
        db.close()
        SymelixDatabase.instance = null
        FirebaseAuth.getInstance().signOut()
    }

    @Test fun theBaseUrlIsChosenFromTheConfigurations() {
        val configs = io { db.configurationDao().getConfigFlow().first() }
        assertEquals(configs["base_url"], preferences.baseUrl)
        // A zero-rated user whose zero-rated address answers is sent there.
        val zeroRated = configs.getValue("base_url").replace("127.0.0.1", "localhost")
        io {
            // With zero_rated set to true, checkConnection tries base_url_zero_rated, and it keeps
            // that address because it answers.
            db.configurationDao().insert(Configuration("zero_rated", "true"), Configuration("base_url_zero_rated", zeroRated))
            configurations().checkConnection()
        }
        assertEquals(zeroRated, preferences.baseUrl)
    }

    /** Registers and signs in a user through the app's own repositories. */
    private fun signUp(phone: String): DefaultUserRepository {
        val users = DefaultUserRepository(db, functions, Dispatchers.IO,
            DefaultTransactionRepository(db, functions, Dispatchers.IO, preferences), DefaultCardsRepository(db, Dispatchers.IO), preferences)
        val verification = DefaultVerificationRepository(functions, preferences)
        io {
            verification.requestOtp(phone)
            val otp = sms(phone)
            // The cast fails the test if verification returned a Failure; the Success carries the
            // uid and the custom token.
            val verified = (verification.verifyOtp(phone, otp) as ResultOf.Success).value
            users.updateLocal(PersonalDetails(name = "Thandi", surname = "Mokoena", phone = phone, login_pin = "pin"))
            assertTrue((users.createAuthenticatedUser(verified.uid) as ResultOf.Success).value.success)
            // await suspends until sign-in completes, so syncRemoteData runs as the signed-in
            // user.
            FirebaseAuth.getInstance().signInWithCustomToken(verified.token).await()
            users.syncRemoteData()
        }
        return users
    }

    /** The code the server "sent": its log holds the SMS. */
    private fun sms(phone: String): String {
        // Polls the log up to 50 times, 100 ms apart (about 5 seconds). The pattern uses +27 plus
        // the phone without its leading digit, so 0812345678 matches lines for +27812345678. It
        // takes the last such line's final run of digits, which is the newest code.
        repeat(50) {
            Regex("""\+27${phone.drop(1)}: [^\n]* (\d+)\n""").findAll(File("target/backend.log").readText()).lastOrNull()?.let { return it.groupValues[1] }
            Thread.sleep(100)
        }
        error("no SMS to $phone")
    }

    /**
     * 08 followed by eight random digits gives a 10-digit number, so each run uses a phone
     * unlikely to be registered already.
     */
    private fun newPhone() = "08" + (10_000_000..99_999_999).random()

    private fun storedBalance() = io { db.personalDetailsDao().getCurrentDetails()!!.wallet_balance }

    /** A successful sale brings the server's balance into the stored details by itself. */
    @Test fun aSpendRefreshesTheStoredBalance() {
        val phone = newPhone()
        val spend = DefaultSpendRepository(db, functions, Dispatchers.IO, signUp(phone), preferences)
        // The test's own call marks the card payment paid at the billing stand-in.
        BackendClient.post(preferences.baseUrl + "billing/pay", JSONObject().put("reference", "dep-$phone").put("amount_in_cents", 5000))
        io { DefaultDepositRepository(functions, preferences).recordCardDeposit("dep-$phone") }
        val response = (io { spend.spendAirtime(phone, "mtn", 1200, false, "ref-" + phone) } as ResultOf.Success).value
        // The server's error text becomes the assertion message if the spend did not succeed.
        assertTrue(response.error, response.success)
        assertEquals(3800L, storedBalance())
    }
}
