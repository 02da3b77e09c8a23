/*
 * Calls PromoCodeViewModel directly, with repositories built by hand against the backend at the
 * configured address. A first user registers and signs in so its referral code can be read. A
 * second user then signs in, enters that code and applies it. The test waits until the UI state
 * reports the code applied, then checks referred_by on the backend.
 */
package com.symelix.qwilihub.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symelix.qwilihub.common.AndroidResourcesProvider
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.repo.DefaultCardsRepository
import com.symelix.qwilihub.data.repo.DefaultTransactionRepository
import com.symelix.qwilihub.data.repo.DefaultUserRepository
import com.symelix.qwilihub.service.DefaultConnectivityService
import com.symelix.qwilihub.ui.profile.PromoCodeViewModel
import com.symelix.qwilihub.data.repo.DefaultConfigurationRepository
import com.symelix.qwilihub.freshPhone
import com.symelix.qwilihub.service.DefaultApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A promo code through its view model: nothing in the program opens the promo code screen, so it starts here. A
 * new agent applies a signed-in agent's referral code as a promo code and joins under that agent (whose
 * review of it runs from the start in AdminJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
class AgentApprovalTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun anAgentJoinsUnderTheAgentWhoseCodeTheyApply() {
        // Firebase is initialised only if no app exists yet in this process.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val preferences = AppPreferences.getInstance(app)
        val functions = FirebaseFunctions.getInstance("europe-west1")
        // Configurations are fetched and the connection checked first, so preferences.baseUrl
        // points at the backend before any other call.
        runBlocking { withContext(Dispatchers.IO) {
            DefaultConfigurationRepository(SymelixDatabase.getInstance(app), Dispatchers.IO, FirebaseRemoteConfig.getInstance(), functions, preferences, DefaultApiService()).run { updateConfigurations(); checkConnection() }
        } }
        // register returns JSON whose token field is a custom token, used here to sign in as the
        // first user.
        FirebaseAuth.getInstance().signInWithCustomToken(register(freshPhone(), "name" to "Thandi").getString("token"))
        val code = backend("user-getUserData").getJSONObject("user_details").getString("referral_code")

        // Signing in as the second user makes the later backend reads and the view model's calls
        // act for this user.
        FirebaseAuth.getInstance().signInWithCustomToken(register(freshPhone(), "name" to "Lerato", "surname" to "Dube").getString("token"))
        val db = SymelixDatabase.getInstance(app)
        val users = DefaultUserRepository(db, functions, Dispatchers.IO,
            DefaultTransactionRepository(db, functions, Dispatchers.IO, preferences), DefaultCardsRepository(db, Dispatchers.IO), preferences)
        val promo = PromoCodeViewModel(users, AndroidResourcesProvider(app), DefaultConnectivityService(app), SavedStateHandle())
        // Collecting events on Dispatchers.Unconfined gives the view model's event flow a
        // subscriber that starts at once on the current thread.
        CoroutineScope(Dispatchers.Unconfined).launch { promo.events.collect { } }
        promo.onPromoCodeEntered(code)
        promo.onApplyClick()
        // Waits until the UI state is a Success whose value has isApplied true; the takeIf yields
        // null until then.
        idleUntil { (promo.uiState as? UiState.Success)?.value?.takeIf { it.isApplied } }
        // Read as the signed-in second user, referred_by must equal the first user's referral
        // code.
        assertEquals(code, backend("user-getUserData").getJSONObject("user_details").getString("referred_by"))
    }
}
