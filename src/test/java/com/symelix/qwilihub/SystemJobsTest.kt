/*
 * Runs the app's background and system-facing jobs under Robolectric, each test starting from the
 * program's launch through programRule. Two shadows stand in for host services. DownloadsHost
 * derives a finished download's MIME type from the last path segment of its URL. AnalyticsHost
 * records every logged event in one shared list, which the order-0 rule empties before the program
 * rule starts the app. Each test reaches the app through a system entry point: a broadcast, the
 * messaging service, an alarm, WorkManager, Bluetooth or an in-app update manager. It then checks
 * the result in preferences, the database, notifications, the screen or the backend.
 */
package com.symelix.qwilihub

import android.Manifest
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import backend.BackendClient
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.ext.downloadImage
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.model.CompletedDownload
import com.symelix.qwilihub.receiver.DownloadCompletedReceiver
import com.symelix.qwilihub.receiver.SessionTimeoutReceiver
import com.symelix.qwilihub.service.MessagingService
import com.symelix.qwilihub.workers.UpdateConfigurationsWorker
import com.symelix.qwilihub.workers.UpdateVouchersWorker
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDownloadManager

/** The program's system jobs, each from the program's start. */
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

    /**
     * Order 1 starts the program only after the analytics list is cleared, so events logged during
     * startup land in a list that holds nothing from earlier tests.
     */
    @get:Rule(order = 1)
    val rule = programRule()

    /**
     * Read as SymelixApplication, so the test works on the running program's own application
     * object and its dynamically registered receivers.
     */
    private val app = ApplicationProvider.getApplicationContext<SymelixApplication>()

    /** The host's downloads service: a finished file's type follows its name, as its server would send it. */
    @Implements(DownloadManager::class)
    class DownloadsHost : ShadowDownloadManager() {
        // Robolectric calls this in place of DownloadManager's method. An unknown id gives a null
        // request and so a null type. Otherwise the JDK's file-name table supplies the type: a URI
        // ending in promo.png yields image/png.
        @Implementation
        fun getMimeTypeForDownloadedFile(id: Long): String? =
            getRequest(id)?.let { URLConnection.guessContentTypeFromName(shadowOf(it).uri.lastPathSegment) }
    }

    /** The analytics service's side: the events the app logs, as the service would receive them. */
    @Implements(FirebaseAnalytics::class)
    class AnalyticsHost {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            // Adds each event with its parameters as they were passed, so tests can later filter
            // by event name.
            logged += name to params
        }

        companion object {
            /**
             * Kept in the companion, so one list is shared by every shadow instance and every test
             * in the JVM; only the order-0 rule clears it.
             */
            val logged = mutableListOf<Pair<String, Bundle?>>()
        }
    }

    @Test
    fun aFinishedCampaignDownloadIsHandedToTheSharing() {
        // downloadImage returns an id or null; the !! fails the test at once if nothing was
        // enqueued.
        val id = app.downloadImage("campaign", "http://127.0.0.1:8765/storage/campaigns/promo.png")!!
        val downloads = app.getSystemService(DownloadManager::class.java)!!
        val complete = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
        // single() fails unless exactly one DownloadCompletedReceiver is registered with the
        // application, so the app must register one at startup.
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<DownloadCompletedReceiver>().single()
        // a download that ended without its file hands nothing on
        shadowOf(shadowOf(downloads).getRequest(id)).status = DownloadManager.STATUS_FAILED
        app.sendBroadcast(complete)
        // Idling the main looper delivers the broadcast and runs whatever the receiver posts
        // before the assertion reads the flow.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(receiver.marketingRepository.getCompletedDownloadFlow().value)
        // The same request is now marked successful, and the same intent is sent again.
        shadowOf(shadowOf(downloads).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(complete)
        shadowOf(Looper.getMainLooper()).idle()
        // The expected type image/png comes from DownloadsHost's lookup on promo.png, not from any
        // server response.
        assertEquals(CompletedDownload(id, downloads.getUriForDownloadedFile(id), "image/png"),
            receiver.marketingRepository.getCompletedDownloadFlow().value)
    }

    /** Closes the running activity and starts the program again, as the launcher or a notification does. */
    private fun relaunch(intent: Intent = Intent(app, MainActivity::class.java)): ActivityScenario<MainActivity> {
        // Closing the rule's scenario first leaves a single MainActivity, so later waits act on
        // the relaunched one.
        rule.activityRule.scenario.close()
        return ActivityScenario.launch(intent)
    }

    @Test
    fun aPushTokenReachesTheUsersRecordAndAMessageOpensTheScreenItNames() {
        val phone = Player(rule).signUp()
        val service = Robolectric.setupService(MessagingService::class.java)
        // The token embeds the phone number, so it is unique to this sign-up and can be matched on
        // the server.
        service.onNewToken("fcm-$phone")
        // The upload is asynchronous, so this polls user-getUserData until the stored fcm_token
        // equals the new token, or 15 seconds pass.
        rule.waitUntil(15_000) {
            BackendClient.post(BackendClient.baseUrl + "user-getUserData", JSONObject().put("data", JSONObject()))
                .getJSONObject("result").getJSONObject("user_details").optString("fcm_token") == "fcm-$phone"
        }
        // Robolectric's NotificationManager shadow keeps every posted notification for the checks
        // below.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        // a message with nothing to show (no title) makes no notification
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("m0").addData("launcherScreen", "DSTV").build())
        assertEquals(0, notifications.allNotifications.size)
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("m1")
            .addData("title", "DStv bonus").addData("body", "Pay DStv today").addData("launcherScreen", "DSTV").build())
        val notification = notifications.allNotifications.single()
        assertEquals("DStv bonus", shadowOf(notification).contentTitle)
        assertEquals("Pay DStv today", shadowOf(notification).contentText)
        // a later message naming another screen leaves the first one's tap as it was
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("m2")
            .addData("title", "Deals").addData("launcherScreen", "promotions").build())
        // Both notifications are now posted, so the one from m2 is picked by its title; single
        // fails if that title appears twice.
        val deals = notifications.allNotifications.single { shadowOf(it).contentTitle == "Deals" }
        // savedIntent is the Intent wrapped inside the PendingIntent. Its extra shows that m2's
        // tap carries its own screen name.
        assertEquals("promotions", shadowOf(deals.contentIntent).savedIntent.getStringExtra("launcherScreen"))
        // a tap on it starts the program again, which opens Home and then the screen the message names
        relaunch(shadowOf(notification.contentIntent).savedIntent).use { Player(rule).waitFor("Smart card or account number") }
    }

    @Test
    fun theSessionEndsFiveMinutesAfterThePin() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true) // the user allows the app's alarms
        Player(rule).signUp()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)!!)
        // Picks the newest alarm whose PendingIntent targets SessionTimeoutReceiver, in case
        // sign-up scheduled more than one.
        val timeout = alarms.scheduledAlarms.last { shadowOf(it.operation).savedIntent.component?.className == SessionTimeoutReceiver::class.java.name }
        assertEquals(AlarmManager.RTC_WAKEUP, timeout.type)
        // The expected trigger is 300,000 ms (five minutes) after now, with 30,000 ms of slack for
        // time spent since scheduling. For example, a trigger 290,000 ms ahead passes.
        assertEquals(300_000.0, (timeout.triggerAtTime - System.currentTimeMillis()).toDouble(), 30_000.0)
        // Firing sends the alarm's PendingIntent; the following idle runs the receiver on the main
        // looper.
        alarms.fireAlarm(timeout)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppPreferences.getInstance(app).isLoggedIn())
        // the next start asks the user to log in again
        relaunch().use { Player(rule).waitFor("I already have a Symelix account") }
    }

    @Test
    fun theStartsWorkersStoreTheConfigurationsAndTheVouchers() {
        val workManager = WorkManager.getInstance(app)
        // the start's runs follow the program's start, which a busy machine can take seconds over
        for (name in listOf("update_configurations", "update_vouchers")) {
            // singleOrNull yields null while the unique work is not yet enqueued, so the wait
            // continues. isFinished is also true for failed or cancelled runs, which the
            // stored-data checks below then catch.
            rule.waitUntil(60_000) { workManager.getWorkInfosForUniqueWork(name).get().singleOrNull()?.state?.isFinished == true }
        }
        val db = SymelixDatabase.getInstance(app)
        val vouchers = listOf("checkers_50", "hotspot_30", "shoprite_100", "shoprite_50", "steam_200")
        // the start's own run stores the stand-in's vouchers, the functions' address being known by then
        assertEquals(vouchers, runBlocking(Dispatchers.IO) { db.storeVoucherDao().getAllVoucherIds() }.sorted())
        // Emptying every table means the direct worker runs below must refill both the
        // configurations and the vouchers by themselves.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        // WorkManager's test helper builds each worker through the factory the app gives WorkManager (Hilt's)
        val factory = workManager.configuration.workerFactory
        for (worker in listOf(UpdateConfigurationsWorker::class.java, UpdateVouchersWorker::class.java)) {
            // startWork runs the worker outside WorkManager's scheduling and returns a future. The
            // loop polls it until it is done, then compares its result.
            val run = TestListenableWorkerBuilder.from(app, worker).setWorkerFactory(factory).build().startWork()
            rule.waitUntil(15_000) { run.isDone }
            assertEquals(ListenableWorker.Result.success(), run.get())
        }
        // After the configurations worker, base_url holds the local backend's address.
        assertEquals("http://127.0.0.1:8765/", runBlocking { db.configurationDao().getConfigFlow().first() }["base_url"])
        assertEquals(vouchers, runBlocking(Dispatchers.IO) { db.storeVoucherDao().getAllVoucherIds() }.sorted())
    }

    @Test
    fun theDrawerConnectsThePairedPrinter() {
        Player(rule).signUp()
        // Both permissions are granted before the drawer looks up bonded devices.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // none paired: Bluetooth's settings open to pair one
        Player(rule).run(listOf("tap Menu", "tap Connect printer", "wait No paired printer found"))
        // nextStartedActivity removes and returns the most recent started intent recorded by the
        // shadow.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(rule.activity).nextStartedActivity?.action)
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        // a printer's class of device: major class imaging, minor class printer
        shadowOf(printer).setBluetoothClass(Parcel.obtain().run { writeInt(0x0680); setDataPosition(0); BluetoothClass.CREATOR.createFromParcel(this) })
        // The bonded set now holds the printer, so the drawer's second attempt finds it instead of
        // opening the settings.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(printer))
        // "gone" first waits for the earlier message to leave, so the later wait cannot match
        // leftover text.
        Player(rule).run(listOf("gone No paired printer found", "tap Menu", "tap Connect printer", "wait Printer connected"))
    }

    @Test
    fun anUpdateInTheStoreIsOfferedAndADownloadedOneRestarts() {
        Player(rule).waitFor("I want to join Symelix")
        // The fake reports an available update of the FLEXIBLE type, so the app takes the flexible
        // update path.
        val store = FakeAppUpdateManager(app).apply { setUpdateAvailable(999, AppUpdateType.FLEXIBLE) }
        val viewModel = ViewModelProvider(rule.activity)[MainViewModel::class.java]
        // checkForUpdate runs on the UI thread because it launches the store's flow from the
        // activity.
        rule.runOnUiThread { viewModel.checkForUpdate(store) }
        // the flexible update flow starts: the store's screen is launched for a result
        rule.waitUntil(5_000) { shadowOf(rule.activity).lastIntentSenderRequest != null }
        // in the store's screen the user accepts, and the download runs to its end
        store.startUpdateFlowForResult(store.appUpdateInfo.result, AppUpdateType.FLEXIBLE, rule.activity, 0)
        // These steps move the fake's install status to downloaded, which the app answers with a
        // message offering RESTART.
        store.userAcceptsUpdate(); store.downloadStarts(); store.downloadCompletes()
        Player(rule).run(listOf("wait An update has just been downloaded.", "tap RESTART"))
    }

    @Test
    fun eachScreenIsLoggedAsAScreenView() {
        Player(rule).run(listOf("tap I want to join Symelix", "wait First name"))
        // Only SCREEN_VIEW events are kept, each reduced to its screen name and screen class; the
        // !! assumes such events always carry parameters.
        val views = AnalyticsHost.logged.filter { it.first == FirebaseAnalytics.Event.SCREEN_VIEW }.map { (_, params) ->
            params!!.getString(FirebaseAnalytics.Param.SCREEN_NAME) to params.getString(FirebaseAnalytics.Param.SCREEN_CLASS)
        }
        // the start screen may give way before its view is logged; each screen the user sees is logged once
        assertEquals(listOf("login_or_register" to "LoginOrRegisterScreen", "registration" to "RegistrationScreen"), views.filterNot { it.first == "main_screen" })
    }
}
