/*
 * Tests the checkout basket's rules on its view model, built with the app's real database,
 * preferences and Firebase-backed repositories. The products arrive through the `SavedStateHandle`
 * as checkout arguments. Each click posts its update to the main looper, so the test idles the
 * looper before reading `basketTotal` or `selectedProducts`. One-off outcomes such as navigation
 * and snackbars are read as the first value of `eventsFlow`.
 */
package com.symelix.qwilihub.ui.sell.mall

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.R
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent
import com.symelix.qwilihub.common.AndroidResourcesProvider
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.repo.DefaultCardsRepository
import com.symelix.qwilihub.data.repo.DefaultProductRepository
import com.symelix.qwilihub.data.repo.DefaultTransactionRepository
import com.symelix.qwilihub.data.repo.DefaultUserRepository
import com.symelix.qwilihub.destinations.LoginOrRegisterScreenDestination
import com.symelix.qwilihub.service.DefaultConnectivityService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The basket's rules, on the checkout's view model: counts, selection, the empty basket, the session. */
@RunWith(RobolectricTestRunner::class)
class BasketRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The total is the sum of price times count, so these two products start at 12,999 + 2 × 4,599
     * = 22,197.
     */
    private val maize = Product(id = "p_maize", name = "Maize meal 10 kg", price = 12_999, basketCount = 1)
    private val rice = Product(id = "p_rice", name = "Rice 2 kg", price = 4_599, basketCount = 2)

    private fun basket(): BasketViewModel {
        // `initializeApp` is called only when no app exists, so a second call in the same process
        // is avoided.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val db = SymelixDatabase.getInstance(app)
        val preferences = AppPreferences.getInstance(app)
        val functions = FirebaseFunctions.getInstance("europe-west1")
        val users = DefaultUserRepository(db, functions, Dispatchers.IO,
            DefaultTransactionRepository(db, functions, Dispatchers.IO, preferences), DefaultCardsRepository(db, Dispatchers.IO), preferences)
        // The checkout arguments are read from the saved state under "checkoutArgs"; the model
        // starts from that basket.
        return BasketViewModel(AndroidResourcesProvider(app), users, DefaultProductRepository(functions, preferences), preferences,
            AnalyticsEvent(FirebaseAnalytics.getInstance(app)), DefaultConnectivityService(app),
            SavedStateHandle(mapOf("checkoutArgs" to CheckoutArgs("soweto", "shop_groceries", listOf(maize, rice), 30))))
    }

    private fun BasketViewModel.event(): Any {
        // Idling the main looper runs the posted work that emits the event.
        shadowOf(Looper.getMainLooper()).idle()
        // `first()` suspends until an event arrives. The timeout fails the test after 5 seconds
        // instead of hanging it.
        return runBlocking { withTimeout(5_000) { eventsFlow.first() } }
    }

    @Test fun countsChangeTheTotalAndAnEmptiedProductLeavesTheBasket() {
        val model = basket()
        assertEquals(12_999L + 2 * 4_599L, model.basketTotal.value)
        // One more maize and one less rice gives 2 × 12,999 + 4,599 = 30,597.
        model.onProductClick(BasketAction.INCREMENT, maize)
        model.onProductClick(BasketAction.DECREMENT, rice)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2 * 12_999L + 4_599L, model.basketTotal.value)
        // Rice goes from one to zero and leaves the basket, so only maize remains.
        model.onProductClick(BasketAction.DECREMENT, rice)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("p_maize"), model.selectedProducts.value.map { it.id })

        // "All" selects every product, and again clears them all.
        model.onSelectAllClick()
        assertTrue(model.selectedProducts.value.all { it.selected })
        model.onSelectAllClick()
        assertTrue(model.selectedProducts.value.none { it.selected })
    }

    @Test fun checkingOutAsksForTheSessionThenForItems() {
        val model = basket()
        // Signed out: the checkout opens the sign-in first.
        AppPreferences.getInstance(app).setLoggedOut()
        model.onNextClick()
        assertEquals(LoginOrRegisterScreenDestination(isOnboardFlow = false).route, (model.event() as Navigate).direction.route)

        // Signed in with every product deleted: nothing to check out.
        AppPreferences.getInstance(app).setLoggedIn()
        // Deleting both products empties the basket, so Next shows the select-groceries message
        // instead of moving on.
        model.onProductClick(BasketAction.DELETE, maize)
        model.onProductClick(BasketAction.DELETE, rice)
        shadowOf(Looper.getMainLooper()).idle()
        model.onNextClick()
        assertEquals(app.getString(R.string.select_groceries), (model.event() as ShowSnackBar).message)
    }
}
