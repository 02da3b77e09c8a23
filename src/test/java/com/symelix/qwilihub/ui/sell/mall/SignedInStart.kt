package com.symelix.qwilihub.ui.sell.mall

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.BackendClient
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.DefaultCardsRepository
import com.symelix.qwilihub.data.repo.DefaultDepositRepository
import com.symelix.qwilihub.data.repo.DefaultTransactionRepository
import com.symelix.qwilihub.data.repo.DefaultUserRepository
import com.symelix.qwilihub.data.repo.DefaultVerificationRepository
import com.symelix.qwilihub.freshPhone
import com.symelix.qwilihub.otpFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource

/**
 * Before the program starts: a fresh user registered and signed in through the app's own
 * repositories (OTP, createAuthenticatedUser, custom-token sign-in, PIN session), whose wallet a
 * card deposit of [depositCents] funds, recorded as the deposit screen records it after the
 * billing stand-in is told (by this test only) that the card was charged.
 */
class SignedInStart(private val depositCents: Long) : ExternalResource() {
    /** The user's phone, 9 digits. */
    var phone = ""
        private set

    override fun before() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        val preferences = AppPreferences.getInstance(context)
        preferences.sharedPreferences.edit().putString("base_url", BackendClient.baseUrl).commit()
        val db = SymelixDatabase.getInstance(context)
        val functions = FirebaseFunctions.getInstance("europe-west1")
        val users = DefaultUserRepository(db, functions, Dispatchers.IO,
            DefaultTransactionRepository(db, functions, Dispatchers.IO, preferences), DefaultCardsRepository(db, Dispatchers.IO), preferences)
        val verification = DefaultVerificationRepository(functions, preferences)
        phone = freshPhone()
        runBlocking {
            withContext(Dispatchers.IO) {
                verification.requestOtp("0$phone")
                val verified = (verification.verifyOtp("0$phone", otpFor(phone)) as ResultOf.Success).value
                users.updateLocal(PersonalDetails(name = "Thandi", surname = "Mokoena", phone = "0$phone", login_pin = "pin"))
                assertTrue(users.createAuthenticatedUser(verified.uid) is ResultOf.Success)
                FirebaseAuth.getInstance().signInWithCustomToken(verified.token).await()
                if (depositCents > 0) {
                    val reference = "shop" + System.nanoTime()
                    BackendClient.post(BackendClient.baseUrl + "billing/pay", JSONObject().put("reference", reference).put("amount_in_cents", depositCents))
                    assertTrue(DefaultDepositRepository(functions, preferences).recordCardDeposit(reference) is ResultOf.Success)
                }
                users.syncRemoteData()
            }
        }
        preferences.setLoggedIn()
    }

}
