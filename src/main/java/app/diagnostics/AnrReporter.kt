/*
 * Polls the activity manager for not-responding processes with this app's UID, turns the main
 * thread's stack into a JSON array of frame strings, and passes the short message and that stack
 * to c_2.g(...).b(). The last stack passed on is kept in lastReportedStack, so a call that finds
 * the same stack again skips it, and ReportUtils.shouldReport can also veto a report. The whole
 * check is skipped while CrashShield ignores this class, and any throwable goes to CrashShield.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash.CrashShield
import app.events.EventTask
import app.reporting.ReportUtils
import com.bumptech.glide.c_2
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    @JvmField
    val myUid = Process.myUid()

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Stack of the last reported ANR, so the same ANR is not reported again.
     */
    @JvmField
    var lastReportedStack: String = ""

    @JvmField
    val eventQueue = EventTask(20)

    /** Check for ANR */
    @JvmStatic
    fun checkForAnr(activityManager: ActivityManager) {
        if (CrashShield.isIgnored(AnrReporter::class.java)) return

        try {
            // processesInErrorState returns null when no process is in an error state, which ends
            // the check at once.
            val processesInErrorState = activityManager.processesInErrorState ?: return
            for (errorInfo in processesInErrorState) {
                // Only process ANR errors that belong to our own UID.
                if (errorInfo.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) continue
                if (errorInfo.uid != myUid) continue

                val mainThread = Looper.getMainLooper().thread
                val stackTrace = mainThread.stackTrace

                val arr = JSONArray()
                for (element in stackTrace) {
                    arr.put(element.toString())
                }

                // Skip a stack that was already reported.
                val arrStr = arr.toString()
                // The serialized strings are compared, so only the exact same frames in the same
                // order count as a repeat.
                if (arrStr == lastReportedStack) continue
                if (!ReportUtils.shouldReport(mainThread)) continue

                // This is set before the c_2 call, so the stack counts as reported even if that
                // call throws.
                lastReportedStack = arrStr
                c_2.g(errorInfo.shortMsg, arrStr).b()
            }
        } catch (t: Throwable) {
            CrashShield.reportThrowable(t, AnrReporter::class.java)
        }
    }
}
