/*
 * Builds ProviderViewModel and ServicePaymentViewModel by hand from the real repositories, over
 * the app's database and Firebase, because no screen is started. The configuration is fetched
 * first, and the provider's service is taken from ProviderViewModel once its state fills. A fresh
 * user is then registered, signed in and funded before the payment view model exists, so its
 * repositories see a signed-in user with money. The payment's events are collected into a list,
 * and the test waits for a Navigate among them before checking the wallet balance the backend
 * holds.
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
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.repo.DefaultCardsRepository
import com.symelix.qwilihub.data.repo.DefaultConfigurationRepository
import com.symelix.qwilihub.data.repo.DefaultSpendRepository
import com.symelix.qwilihub.data.repo.DefaultTransactionRepository
import com.symelix.qwilihub.data.repo.DefaultUserRepository
import com.symelix.qwilihub.freshPhone
import com.symelix.qwilihub.service.DefaultApiService
import com.symelix.qwilihub.service.DefaultConnectivityService
import com.symelix.qwilihub.ui.sell.providers.ProviderViewModel
import com.symelix.qwilihub.ui.sell.providers.payment.ServicePaymentViewModel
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
 * A provider's service through its view models: nothing in the program opens the provider screens,
 * so they start here: the provider's service is picked from the configuration, then paid for by a
 * signed-in agent with money in the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class ProviderPaymentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun aProvidersServiceIsPaidFromTheWallet() {
        // Firebase is initialised only when this process has no app yet; initialising the default
        // app a second time throws.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val preferences = AppPreferences.getInstance(app)
        // This one FirebaseFunctions instance is shared by every repository built below.
        val functions = FirebaseFunctions.getInstance("europe-west1")
        val db = SymelixDatabase.getInstance(app)
        val configurations = DefaultConfigurationRepository(db, Dispatchers.IO, FirebaseRemoteConfig.getInstance(), functions, preferences, DefaultApiService())
        // runBlocking holds the test until the configuration is fetched and the connection
        // checked, before any view model reads them.
        runBlocking { withContext(Dispatchers.IO) { configurations.run { updateConfigurations(); checkConnection() } } }
        val provider = ProviderViewModel(configurations, SavedStateHandle(mapOf("providerId" to "ZOIE")))
        // idleUntil runs the main looper until the provider state is non-null. The service is then
        // picked by its service_id, and first throws if the configuration has no such service.
        val service = idleUntil { provider.provider.value }.services.first { it.service_id == "gp_call" }
        val phone = freshPhone()
        // The token from register signs FirebaseAuth in as the new user, and setLoggedIn brings
        // the app's preferences in line with that session.
        FirebaseAuth.getInstance().signInWithCustomToken(register(phone, "name" to "Thandi").getString("token"))
        preferences.setLoggedIn()
        // 20 000 cents is R200 in the wallet before the payment.
        deposit("dep-$phone", 20_000)

        val users = DefaultUserRepository(db, functions, Dispatchers.IO,
            DefaultTransactionRepository(db, functions, Dispatchers.IO, preferences), DefaultCardsRepository(db, Dispatchers.IO), preferences)
        val payment = ServicePaymentViewModel(users, DefaultSpendRepository(db, functions, Dispatchers.IO, users, preferences),
            AndroidResourcesProvider(app), preferences, DefaultConnectivityService(app),
            SavedStateHandle(mapOf("providerId" to "zoie", "service" to service)))
        val events = mutableListOf<Any>()
        // Dispatchers.Unconfined starts the collector at once on this thread, so it is already
        // subscribed before the payment calls below emit anything.
        CoroutineScope(Dispatchers.Unconfined).launch { payment.eventsFlow.collect { events += it } }
        payment.onRecipientEntered("0821234567")
        payment.onOrderNumberEntered("ZO123456")
        payment.initiateTransaction() // after the spend confirmation
        // A Navigate event is the sign that the transaction is done; idleUntil fails with "timed
        // out" if none comes.
        idleUntil { events.filterIsInstance<Navigate>().firstOrNull() }
        // 20 000 cents less the service's price leaves 5 000 cents, so the service took 15 000
        // cents (R150) from the R200.
        assertEquals(5_000L, backend("user-getUserData").getJSONObject("user_details").getLong("wallet_balance"))
    }
}
