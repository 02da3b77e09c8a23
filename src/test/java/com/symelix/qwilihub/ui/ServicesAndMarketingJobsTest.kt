/*
 * Drives the services and promotions screens as a signed-up user and checks what leaves the app.
 * That covers a lead's confirmation, the share intent for an insurance product's link, and the
 * share of a campaign picture, which starts only once Android reports its download finished. The
 * product page is an Android view showing HTML, so it is waited on with waitForViewText rather
 * than with Player's waits. FinishedDownloads, registered in @Config, extends Robolectric's
 * DownloadManager so that the app can ask for a finished file's type.
 */
package com.symelix.qwilihub.ui

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backend.BackendClient
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import java.net.URLConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager

/** Services, insurance leads and products, marketing campaigns and their media. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ServicesAndMarketingJobsTest.FinishedDownloads::class])
class ServicesAndMarketingJobsTest {
    @get:Rule val rule = programRule()
    private val player = Player(rule)

    @Test fun aCustomerLeadIsSentFromAServicesDetails() {
        player.signUp()
        player.run(listOf("tap Services", "wait Car insurance", "wait Funeral cover", "tap Easi Flex",
            "wait Funeral and life cover with flexible monthly premiums", "tap Next",
            "tap Title", "tap Mr", "type First name = Sipho", "type Last name = Ndlovu", "type Phone number = 0821112233",
            "tap Call me back", "wait Thank you, the provider will call your customer back"))
    }

    @Test fun anInsuranceProductsLinkIsSharedWithTheCustomer() {
        player.signUp()
        player.run(listOf("tap Services", "tap Car insurance"))
        // The product text lives in a TextView, which Player's Compose waits cannot see.
        rule.waitForViewText("Cover for your customer's car from R250 a month")
        player.run(listOf("tap Send the link"))
        // The started activity is a chooser, and the send intent itself is nested inside it under
        // EXTRA_INTENT.
        val send = startedIntent()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared link is the backend's base URL followed by insurance/car.
        assertEquals(BackendClient.baseUrl + "insurance/car", send.getStringExtra(Intent.EXTRA_TEXT))
        player.run(listOf("tap Click to capture a lead", "wait Call me back"))
    }

    @Test fun aCampaignsPictureIsSharedOnceItsDownloadCompletes() {
        player.signUp()
        player.run(listOf("tap Promotions", "wait Spring groceries", "tap VIEW", "wait Share to WhatsApp Status", "tap Share"))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
        // The test takes the newest download request's id to be the request count minus one.
        val id = downloads.requestCount - 1L
        val request = shadowOf(downloads.getRequest(id))
        // The URI is also the assertion message, so a failure shows what was requested.
        assertTrue(request.uri.toString(), request.uri.toString().startsWith(BackendClient.baseUrl + "storage/"))
        // Android's download service finishes the file and tells the app.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The completion broadcast carries the request's id, as the system's own notice does, so
        // the app can match it to its download.
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        rule.waitForIdle()
        // peekNextStartedActivity leaves the intent in place, so startedIntent can still take it
        // below.
        rule.waitUntil(10_000) { shadowOf(context as android.app.Application).peekNextStartedActivity() != null }
        val send = startedIntent()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // image/png comes from FinishedDownloads, which guesses the type from the requested file's
        // name.
        assertEquals("image/png", send.type)
        // The shared stream's URI ends with the download id, so the app shares the file it
        // downloaded.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString().endsWith("/$id"))
    }

    /** The download service's answer on a finished file's type, which Robolectric's DownloadManager lacks. */
    @Implements(DownloadManager::class)
    class FinishedDownloads : ShadowDownloadManager() {
        /**
         * Guesses the type from the ending of the request URI's path. It gives null when no
         * request has that id, or when the name gives no guess.
         */
        @Implementation
        fun getMimeTypeForDownloadedFile(id: Long): String? = getRequest(id)?.let { URLConnection.guessContentTypeFromName(shadowOf(it).uri.path) }
    }
}
