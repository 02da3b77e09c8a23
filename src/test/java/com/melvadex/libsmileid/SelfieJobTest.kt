/*
 * Runs selfie jobs under Robolectric. submit gives each job a new tag and job ID and writes a
 * small selfie file into the tag's reference folder. It sends the job through SIDNetworkRequest
 * and pumps the main looper until an answer or an error arrives. The tests submit an enrolment, an
 * authentication and a repeated enrolment for one user, a job with an empty user ID, and a refused
 * upload with retries. They also feed two tags to SmartSelfieManager and submit a job whose selfie
 * file was never written.
 */
package com.melvadex.libsmileid

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.melvadex.libsmileid.core.CameraSourcePreview
import com.melvadex.libsmileid.core.RetryOnFailurePolicy
import com.melvadex.libsmileid.core.SIDConfig
import com.melvadex.libsmileid.core.SIDNetworkRequest
import com.melvadex.libsmileid.core.SIDResponse
import com.melvadex.libsmileid.core.SIFileManager
import com.melvadex.libsmileid.core.SelfieCaptureConfig
import com.melvadex.libsmileid.core.SmartSelfieManager
import com.melvadex.libsmileid.exception.SIDException
import com.melvadex.libsmileid.model.SIDMetadata
import com.melvadex.libsmileid.model.SIDNetData
import com.melvadex.libsmileid.utils.AppData
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The selfie job as SelfieViewModel submits it, answered by the backend stand-in (started by the test command). */
@RunWith(RobolectricTestRunner::class)
class SelfieJobTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Both success listeners write response, so the last answer wins; every error is kept in
     * order.
     */
    private class Outcome(val tag: String) {
        var response: SIDResponse? = null
        val errors = mutableListOf<SIDException>()
    }

    /** Captures a selfie for a new tag, submits it as SelfieViewModel does and waits for the answer. */
    private fun submit(userId: String, mode: SIDConfig.Mode, policy: RetryOnFailurePolicy, waitAfterMs: Long = 0, captured: Boolean = true): Outcome {
        // A new tag per call keeps each job's folder and idle-tag entry apart from the others.
        val tag = UUID.randomUUID().toString()
        val config = SIDConfig.Builder(context)
            .setRetryOnfailurePolicy(policy)
            .setLanreNixNetData(SIDNetData(context, SIDNetData.Environment.PROD))
            .setSIDMetadata(SIDMetadata().apply {
                partnerParams.jobId = UUID.randomUUID().toString()
                partnerParams.userId = userId
            })
            .setJobType(if (mode == SIDConfig.Mode.ENROLL) 4 else 2)
            .setMode(mode)
            .build(tag)
        // what the capture leaves: the tag's reference ID and a selfie in its folder
        if (captured) {
            // The folder comes from the reference ID created for this tag, so the job finds the
            // file under its own tag.
            val folder = SIFileManager().createAndgetFolderPath(AppData.getInstance(context).createReferenceId(tag), context)
            File(folder, "SID_Selfie_0.jpg").writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3, -1, -39))
        }
        val outcome = Outcome(tag)
        // The listeners are registered before submit, so no early answer goes unrecorded.
        SIDNetworkRequest(context).apply {
            setOnEnrolledListener { outcome.response = it }
            setOnAuthenticatedListener { outcome.response = it }
            set0nErrorListener { outcome.errors += it }
            submit(config)
        }
        val end = System.currentTimeMillis() + 20_000
        // Idling the main looper runs the callbacks the request posts. The loop ends at the first
        // answer, the first error or after 20 seconds. A timeout is not asserted here, so a
        // caller's !! on the response throws instead.
        while (outcome.response == null && outcome.errors.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Keeps pumping for waitAfterMs so reports that arrive after the first one are recorded
        // too; the default of 0 skips this.
        val settle = System.currentTimeMillis() + waitAfterMs
        while (System.currentTimeMillis() < settle) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checks that, once the request has answered, the tag is not listed by getIdleTags.
        assertFalse("the job of $tag stays on disk", tag in SIFileManager().getIdleTags(context, true))
        return outcome
    }

    @Test fun enrolsThenAuthenticatesAndRefusesASecondEnrolment() {
        val user = "user-" + UUID.randomUUID()
        val policy = RetryOnFailurePolicy().apply { retryCount = 2; retryTimeout = 50 }

        val enrolled = submit(user, SIDConfig.Mode.ENROLL, policy).response!!
        assertTrue(enrolled.isSuccess)
        // The enrolment's result code state must be exactly 1.
        assertEquals(1, enrolled.resultCodeState)
        assertEquals(user, enrolled.partnerParams.userId)

        assertTrue(submit(user, SIDConfig.Mode.AUTHENTICATION, policy).response!!.isSuccess)

        // SelfieViewModel reads 2209 as "already registered"
        val again = submit(user, SIDConfig.Mode.ENROLL, policy)
        // Comparing whole lists means a second error report fails the test as well.
        assertEquals(listOf(2209), again.errors.map { it.errorCode })
    }

    @Test fun aJobWithoutAUserIdIsNotTakenForTheLastJobsUser() {
        val policy = RetryOnFailurePolicy().apply { retryCount = 2; retryTimeout = 50 }
        assertTrue(submit("user-" + UUID.randomUUID(), SIDConfig.Mode.ENROLL, policy).response!!.isSuccess)

        // Runs right after another user's enrolment with an empty user ID, so the answer must
        // carry no user ID.
        val withoutUser = submit("", SIDConfig.Mode.AUTHENTICATION, policy)
        assertEquals(null, withoutUser.response?.partnerParams?.userId)
        assertEquals(listOf(2206), withoutUser.errors.map { it.errorCode })
    }

    @Test fun aRefusedUploadIsReportedOnceAndNotRetried() {
        val policy = RetryOnFailurePolicy().apply { retryCount = 3; retryTimeout = 50 }
        // With three retries allowed, the 500 ms wait gives any repeated report time to land in
        // errors and break the single-entry list.
        val refused = submit("user-" + UUID.randomUUID(), SIDConfig.Mode.AUTHENTICATION, policy, waitAfterMs = 500)
        assertEquals(null, refused.response)
        assertEquals(listOf(2205), refused.errors.map { it.errorCode })
    }

    @Test fun theCaptureTakesAPlainTagAndTheCaptureScreensTag() {
        // One tag with a space and a digit, and one UUID string, made of lowercase hex digits and
        // hyphens.
        for (tag in listOf("selfie 1", UUID.randomUUID().toString())) {
            val errors = mutableListOf<Int>()
            // The preview is created directly, and only error codes are recorded.
            SmartSelfieManager(SelfieCaptureConfig.Builder(context).setCameraPreview(CameraSourcePreview(context)).build()).apply {
                setOnCompleteListener(object : SmartSelfieManager.OnCompleteListener {
                    override fun onComplete(previewBitmap: Bitmap?) {}
                    override fun onError(e: Throwable) { errors += (e as SIDException).errorCode }
                })
                captureSelfie(tag)
            }
            // Only code 767 is checked; other errors the capture reports do not fail the test.
            assertFalse("the tag \"$tag\" is refused as ill-formed", 767 in errors)
        }
    }

    @Test fun aJobWithoutItsCaptureFailsUnderItsOwnTag() {
        // captured = false leaves the folder without a selfie; every error must name this job's
        // tag as the failed one.
        val missing = submit("user-" + UUID.randomUUID(), SIDConfig.Mode.ENROLL, RetryOnFailurePolicy(), captured = false)
        assertEquals(listOf(missing.tag), missing.errors.map { it.failedTag })
    }
}
