/*
 * Drives the selfie enrolment through the running app, from sign-up to the backend's record that
 * the face was enrolled. Robolectric does not launch the capture activity; it records the start
 * request. The test then writes a selfie file where the capture library reads it, and hands the
 * activity a RESULT_OK carrying the request's tag. The test ends by reading the user's biometric
 * id from the local database. It then polls the backend log until a line reports that id as
 * enrolled.
 */
package com.symelix.qwilihub.ui.selfie

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.lanrenix.smileidui.SIDCaptureManager
import com.melvadex.libsmileid.core.SIFileManager
import com.melvadex.libsmileid.utils.AppData
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The selfie enrolment from the program's start: a new account takes the selfie the app offers after its PIN. The capture
 * screen needs the device's camera and vision library, so the test answers it as the device would: the
 * selfie in the tag's folder and the tag in the result Intent handed back to MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SelfieJobsTest {
    /**
     * One rule for the whole program run; `rule.activity` and `runOnUiThread` below come from it.
     */
    @get:Rule val rule = programRule()

    @Test fun enrolsASelfieAfterSignUp() {
        val player = Player(rule)
        // `skipSelfie = false` keeps the selfie offer that follows PIN creation on screen for the
        // tap below.
        player.signUp(skipSelfie = false)
        val activity = rule.activity
        // The camera permission is granted before the tap that starts capture.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        player.step("tap Take a selfie")
        rule.waitForIdle()

        // This is the last activity the app asked to start for a result. Its request code must be
        // the registration selfie one, or the result below would reach the wrong handler.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelfieViewModel.REG_SELFIE_REQUEST_CODE, started.requestCode)
        val tag = started.intent.getStringExtra("com.lanrenix.smileidui.CURRENT_TAG")!!
        // The folder path is derived from the same tag through the reference id, so the file lands
        // in the folder tied to that tag.
        val folder = SIFileManager().createAndgetFolderPath(AppData.getInstance(activity).createReferenceId(tag), activity)
        // The test writes the first selfie file the tag's folder is expected to hold. Only the
        // bytes written here are used.
        File(folder, "SID_Selfie_0.jpg").writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3, -1, -39))
        rule.runOnUiThread {
            // The result is delivered on the UI thread, as activity result callbacks expect. It
            // carries the tag under the capture library's result key.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                Intent().putExtra(SIDCaptureManager.SELFIE_REQUEST_RESULT_TAG, tag))
        }

        player.step("wait Balance") // submitted for enrolment: back to Home
        // The database is read off the main thread on the IO dispatcher. The `!!` fails the test
        // if no details row or no biometric id was stored.
        val biometricId = runBlocking(Dispatchers.IO) {
            SymelixDatabase.getInstance(activity).personalDetailsDao().getCurrentDetails()!!.biometric_id!!
        }
        val log = File("target/backend.log")
        // Enrolment is reported later than the screen change, so the log is re-read for up to 20
        // seconds. Each pass lets the app go idle and sleeps 100 ms.
        val end = System.currentTimeMillis() + 20_000
        while (log.readLines().none { it.endsWith("of $biometricId: Enrolled") } && System.currentTimeMillis() < end) {
            rule.waitForIdle()
            Thread.sleep(100)
        }
        // This checks the log once more after the loop, so a timeout fails here with the id in the
        // message.
        assertTrue("the stand-in enrolled $biometricId", log.readLines().any { it.endsWith("of $biometricId: Enrolled") })
    }
}
