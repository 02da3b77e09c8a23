package com.symelix.qwilihub.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import backend.BackendClient
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symelix.qwilihub.common.AndroidResourcesProvider
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.repo.DefaultAdminRepository
import com.symelix.qwilihub.data.repo.DefaultCardsRepository
import com.symelix.qwilihub.data.repo.DefaultTransactionRepository
import com.symelix.qwilihub.data.repo.DefaultUserRepository
import com.symelix.qwilihub.service.DefaultConnectivityService
import com.symelix.qwilihub.ui.profile.PromoCodeViewModel
import com.symelix.qwilihub.data.repo.DefaultConfigurationRepository
import com.symelix.qwilihub.freshPhone
import com.symelix.qwilihub.service.DefaultApiService
import com.symelix.qwilihub.ui.admin.AgentDetailsViewModel
import com.symelix.qwilihub.ui.admin.AgentRequestsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 58, 63 and 64 through their view models: nothing in the program opens the promo code screen or
 * the agent requests screen (the home screen's admin option is not in the tree), so they start here. A
 * new agent applies a signed-in agent's referral code as a promo code, and that agent reviews them.
 */
@RunWith(RobolectricTestRunner::class)
class AgentApprovalTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun anAgentWhoJoinedWithTheCodeIsDeclinedAfterAFloatBeyondTheBalanceIsRefused() {
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val preferences = AppPreferences.getInstance(app)
        val functions = FirebaseFunctions.getInstance("europe-west1")
        runBlocking { withContext(Dispatchers.IO) {
            DefaultConfigurationRepository(SymelixDatabase.getInstance(app), Dispatchers.IO, FirebaseRemoteConfig.getInstance(), functions, preferences, DefaultApiService()).run { updateConfigurations(); checkConnection() }
        } }
        val admin = register(freshPhone(), "name" to "Thandi")
        FirebaseAuth.getInstance().signInWithCustomToken(admin.getString("token"))
        val code = BackendClient.post(BackendClient.baseUrl + "user-getUserData", JSONObject().put("data", JSONObject()))
            .getJSONObject("result").getJSONObject("user_details").getString("referral_code")

        // The new agent joins with that code (job 58).
        FirebaseAuth.getInstance().signInWithCustomToken(register(freshPhone(), "name" to "Lerato", "surname" to "Dube").getString("token"))
        val db = SymelixDatabase.getInstance(app)
        val users = DefaultUserRepository(db, functions, Dispatchers.IO,
            DefaultTransactionRepository(db, functions, Dispatchers.IO, preferences), DefaultCardsRepository(db, Dispatchers.IO), preferences)
        val promo = PromoCodeViewModel(users, AndroidResourcesProvider(app), DefaultConnectivityService(app), SavedStateHandle())
        CoroutineScope(Dispatchers.Unconfined).launch { promo.events.collect { } }
        promo.onPromoCodeEntered(code)
        promo.onApplyClick()
        idleUntil { (promo.uiState as? UiState.Success)?.value?.takeIf { it.isApplied } }
        FirebaseAuth.getInstance().signInWithCustomToken(admin.getString("token"))

        val repository = DefaultAdminRepository(functions, preferences)
        val requests = AgentRequestsViewModel(repository, AndroidResourcesProvider(app))
        val agent = idleUntil { (requests.getUiState() as? UiState.Success)?.value?.agents?.single() }
        assertEquals("Lerato Dube", agent.full_name)

        val details = AgentDetailsViewModel(repository, AndroidResourcesProvider(app), SavedStateHandle(mapOf("agent" to agent)))
        val events = mutableListOf<Any>()
        CoroutineScope(Dispatchers.Unconfined).launch { details.eventsFlow.collect { events += it } }
        details.onAmountEntered("50")
        details.onApproveClick()
        val refusal = idleUntil { events.filterIsInstance<ShowSnackBar>().firstOrNull() }
        assertEquals("Operation failed : Insufficient balance for this float", refusal.message)

        details.onDeclineClick()
        idleUntil { events.getOrNull(1) }
        requests.getAgents()
        assertTrue(idleUntil { (requests.getUiState() as? UiState.Success)?.value?.agents }.isEmpty())
    }
}
