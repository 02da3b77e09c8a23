package com.symelix.qwilihub

import android.app.DownloadManager
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.symelix.qwilihub.common.ext.downloadImage
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.model.CompletedDownload
import com.symelix.qwilihub.receiver.DownloadCompletedReceiver
import com.symelix.qwilihub.service.MessagingService
import com.symelix.qwilihub.workers.UpdateConfigurationsWorker
import com.symelix.qwilihub.workers.UpdateVouchersWorker
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDownloadManager

/** The program's system jobs (survey jobs 65 to 73), each from the program's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [SystemJobsTest.DownloadsHost::class, SystemJobsTest.AnalyticsHost::class],
    instrumentedPackages = ["com.google.firebase.analytics"],
)
class SystemJobsTest {
    // the analytics service hears each test's program from its start
    @get:Rule(order = 0)
    val analytics = object : ExternalResource() { override fun before() = AnalyticsHost.logged.clear() }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<SymelixApplication>()

    /** The host's downloads service: a finished file's type follows its name, as its server would send it. */
    @Implements(DownloadManager::class)
    class DownloadsHost : ShadowDownloadManager() {
        @Implementation
        fun getMimeTypeForDownloadedFile(id: Long): String? =
            getRequest(id)?.let { URLConnection.guessContentTypeFromName(shadowOf(it).uri.lastPathSegment) }
    }

    /** The analytics service's side: the events the app logs, as the service would receive them. */
    @Implements(FirebaseAnalytics::class)
    class AnalyticsHost {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            logged += name to params
        }

        companion object {
            val logged = mutableListOf<Pair<String, Bundle?>>()
        }
    }

    @Test
    fun aFinishedCampaignDownloadIsHandedToTheSharing() {
        val id = app.downloadImage("campaign", "http://127.0.0.1:8765/storage/campaigns/promo.png")!!
        val downloads = app.getSystemService(DownloadManager::class.java)!!
        shadowOf(shadowOf(downloads).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<DownloadCompletedReceiver>().single()
        assertEquals(CompletedDownload(id, downloads.getUriForDownloadedFile(id), "image/png"),
            receiver.marketingRepository.getCompletedDownloadFlow().value)
    }

    @Test
    fun aPushMessageShowsANotificationThatOpensTheAppOnItsScreen() {
        val service = Robolectric.setupService(MessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("m1")
            .addData("title", "Airtime bonus").addData("body", "Sell airtime today").addData("launcherScreen", "AIRTIME").build())
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        assertEquals("Airtime bonus", shadowOf(notification).contentTitle)
        assertEquals("Sell airtime today", shadowOf(notification).contentText)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("AIRTIME", opens.getStringExtra("launcherScreen"))
    }

    @Test
    fun theStartsWorkersStoreTheConfigurationsAndTheVouchers() {
        val workManager = WorkManager.getInstance(app)
        for (name in listOf("update_configurations", "update_vouchers")) {
            rule.waitUntil(15_000) { workManager.getWorkInfosForUniqueWork(name).get().singleOrNull()?.state?.isFinished == true }
        }
        val db = SymelixDatabase.getInstance(app)
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        // WorkManager's test helper builds each worker through the factory the app gives WorkManager (Hilt's)
        val factory = workManager.configuration.workerFactory
        for (worker in listOf(UpdateConfigurationsWorker::class.java, UpdateVouchersWorker::class.java)) {
            val run = TestListenableWorkerBuilder.from(app, worker).setWorkerFactory(factory).build().startWork()
            rule.waitUntil(15_000) { run.isDone }
            assertEquals(ListenableWorker.Result.success(), run.get())
        }
        assertEquals("http://127.0.0.1:8765/", runBlocking { db.configurationDao().getConfigFlow().first() }["base_url"])
        assertEquals(listOf("checkers_50", "shoprite_100", "shoprite_50", "steam_200"), runBlocking(Dispatchers.IO) { db.storeVoucherDao().getAllVoucherIds() }.sorted())
    }

    @Test
    fun aPairedPrinterIsReported() {
        Player(rule).waitFor("I want to join Symelix")
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        // a printer's class of device: major class imaging, minor printer
        shadowOf(printer).setBluetoothClass(Parcel.obtain().run { writeInt(0x0680); setDataPosition(0); BluetoothClass.CREATOR.createFromParcel(this) })
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(printer))
        val viewModel = ViewModelProvider(rule.activity)[MainViewModel::class.java]
        rule.runOnUiThread { viewModel.onPrinterPaired() }
        Player(rule).waitFor("Printer connected")
        assertTrue(viewModel.printerConnected.value)
    }

    @Test
    fun anUpdateInTheStoreIsOfferedAndADownloadedOneRestarts() {
        Player(rule).waitFor("I want to join Symelix")
        val store = FakeAppUpdateManager(app).apply { setUpdateAvailable(999, AppUpdateType.FLEXIBLE) }
        val viewModel = ViewModelProvider(rule.activity)[MainViewModel::class.java]
        rule.runOnUiThread { viewModel.checkForUpdate(store) }
        rule.waitForIdle()
        // the flexible update flow starts: the store's screen is launched for a result
        assertNotNull(shadowOf(rule.activity).lastIntentSenderRequest)
        // in the store's screen the user accepts, and the download runs to its end
        store.startUpdateFlowForResult(store.appUpdateInfo.result, AppUpdateType.FLEXIBLE, rule.activity, 0)
        store.userAcceptsUpdate(); store.downloadStarts(); store.downloadCompletes()
        Player(rule).run(listOf("wait An update has just been downloaded.", "tap RESTART"))
    }

    @Test
    fun eachScreenIsLoggedAsAScreenView() {
        Player(rule).run(listOf("tap I want to join Symelix", "wait First name"))
        val views = AnalyticsHost.logged.filter { it.first == FirebaseAnalytics.Event.SCREEN_VIEW }.map { (_, params) ->
            params!!.getString(FirebaseAnalytics.Param.SCREEN_NAME) to params.getString(FirebaseAnalytics.Param.SCREEN_CLASS)
        }
        // the start screen may give way before its view is logged; each screen the user sees is logged once
        assertEquals(listOf("login_or_register" to "LoginOrRegisterScreen", "registration" to "RegistrationScreen"), views - ("main_screen" to "MainScreen"))
    }
}
