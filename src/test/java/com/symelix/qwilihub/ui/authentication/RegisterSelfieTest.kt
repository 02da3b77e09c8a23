package com.symelix.qwilihub.ui.authentication

import android.Manifest
import android.app.Activity
import android.content.Intent
import backend.BackendClient
import com.lanrenix.smileidui.SIDCaptureManager
import com.melvadex.libsmileid.core.SIFileManager
import com.melvadex.libsmileid.utils.AppData
import com.symelix.qwilihub.Player
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import java.io.File
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 9: the selfie asked for after sign-up, enrolled with the identity service of the backend
 * stand-in. The capture screen needs the camera and the native vision library, so the test answers
 * it as Android would: the frame it leaves in its folder and its result to MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RegisterSelfieTest {
    @get:Rule
    val rule = programRule()

    @Test
    fun aSelfieTakenAfterSignUpIsEnrolled() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val player = Player(rule)
        player.signUp(skipSelfie = false)
        player.step("tap Take a selfie")
        val activity = rule.activity
        val capture = shadowOf(activity).nextStartedActivityForResult
        val tag = capture.intent.getStringExtra("com.lanrenix.smileidui.CURRENT_TAG")!!
        val folder = SIFileManager().createAndgetFolderPath(AppData.getInstance(activity).createReferenceId(tag), activity)
        File(folder, "SID_Selfie_0.jpg").writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3, -1, -39))
        rule.runOnUiThread {
            shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK,
                Intent().putExtra(SIDCaptureManager.SELFIE_REQUEST_RESULT_TAG, tag))
        }
        player.waitFor("Balance", 30_000)
        // the identity service enrolled the account's biometric id with the uploaded selfie
        val bio = BackendClient.post(BackendClient.baseUrl + "user-getUserData", JSONObject().put("data", JSONObject()))
            .getJSONObject("result").getJSONObject("user_details").getString("biometric_id")
        rule.waitUntil(20_000) { File("target/backend.log").readLines().any { "of $bio: Enrolled" in it } }
    }
}
