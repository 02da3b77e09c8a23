package com.symelix.qwilihub.ui.sell

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendClient
import com.google.firebase.FirebaseApp
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.repo.DefaultConfigurationRepository
import com.symelix.qwilihub.service.DefaultApiService
import com.symelix.qwilihub.ui.sell.mukuru.MukuruGenerateOrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The selling jobs through the app's own repositories and view models, against the backend
 * stand-in that the test command runs.
 */
@RunWith(RobolectricTestRunner::class)
class SellJobsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test fun howToGenerateAMukuruOrderComesFromTheConfiguration() { // job 29
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        SymelixDatabase.instance = null
        val configurations = DefaultConfigurationRepository(
            SymelixDatabase.getInstance(context), Dispatchers.IO, FirebaseRemoteConfig.getInstance(),
            FirebaseFunctions.getInstance("europe-west1"), AppPreferences.getInstance(context), DefaultApiService()
        )
        // The stand-ins answer on the main thread, so it keeps running while the call waits.
        val update = CoroutineScope(Dispatchers.IO).async { configurations.updateConfigurations() }
        while (!update.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertTrue(runBlocking { update.await() } is ResultOf.Success)

        val viewModel = MukuruGenerateOrderViewModel(configurations)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.mukuruLink.value.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        assertEquals(BackendClient.baseUrl + "mukuru", viewModel.mukuruLink.value)
    }
}
