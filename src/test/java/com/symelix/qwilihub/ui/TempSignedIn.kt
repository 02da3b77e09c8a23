package com.symelix.qwilihub.ui

// TEMPORARY until main has SignUp.kt and FreshProcess: signs up through the repositories before the activity starts.
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.*
import com.symelix.qwilihub.service.DefaultApiService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule

var tempPhone = ""

fun signedIn(rule: TestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        SymelixDatabase.instance = null
        val context = ApplicationProvider.getApplicationContext<Application>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        val db = SymelixDatabase.getInstance(context)
        val preferences = AppPreferences.getInstance(context)
        val functions = FirebaseFunctions.getInstance("europe-west1")
        val phone = "08" + (10_000_000..99_999_999).random()
        tempPhone = phone.drop(1)
        val users = DefaultUserRepository(db, functions, Dispatchers.IO,
            DefaultTransactionRepository(db, functions, Dispatchers.IO, preferences), DefaultCardsRepository(db, Dispatchers.IO), preferences)
        val verification = DefaultVerificationRepository(functions, preferences)
        runBlocking { withContext(Dispatchers.IO) {
            DefaultConfigurationRepository(db, Dispatchers.IO, FirebaseRemoteConfig.getInstance(), functions, preferences, DefaultApiService()).run { updateConfigurations(); checkConnection() }
            verification.requestOtp(phone)
            var otp = ""
            repeat(50) { if (otp.isEmpty()) { Regex("""\+27${phone.drop(1)}: [^\n]* (\d+)\n""").findAll(File("target/backend.log").readText()).lastOrNull()?.let { otp = it.groupValues[1] }; Thread.sleep(100) } }
            val verified = (verification.verifyOtp(phone, otp) as ResultOf.Success).value
            users.updateLocal(PersonalDetails(name = "Thandi", surname = "Mokoena", phone = phone, login_pin = "12345"))
            val data = (users.createAuthenticatedUser(verified.uid) as ResultOf.Success).value
            users.updateLocal(PersonalDetails(name = "Thandi", surname = "Mokoena", phone = phone, login_pin = "12345", symelix_id = data.symelix_id, referral_code = data.referral_code, referral_link = data.referral_link))
            FirebaseAuth.getInstance().signInWithCustomToken(verified.token).await()
            users.syncRemoteData()
        } }
        preferences.pinCreated(); preferences.onboardComplete(); preferences.setLoggedIn()
    }
}).around(rule)
