/*
 * Marks every report in requests as sent through ReportUtils.onReportSent once a response arrives
 * with no error and a JSON body whose success is true. Type 0 returns early while CrashShield
 * ignores ReportManager and sends other throwables to it; any other type catches only JSON errors.
 */
package app.diagnostics

import app.crash.CrashShield
import app.net.Response
import app.net.ResponseCallback
import app.reporting.ReportUtils
import app.reports.Report
import org.json.JSONException

class SuccessResponseCallback(
    @JvmField val type: Int,
    @JvmField val requests: List<Report>
) : ResponseCallback {
    override fun onCompleted(response: Response) {
        if (type == 0){
            val reports = requests
            if (CrashShield.isIgnored(ReportManager::class.java)) return
            try {
                // A null json gives null, which is not true, so nothing is marked; a body without
                // success makes getBoolean throw JSONException, which is dropped.
                if (response.error == null && response.json?.getBoolean("success") == true)
                    for (report in reports) { ReportUtils.onReportSent(report.id) }
            } catch (e: JSONException) {
            } catch (t: Throwable) {
                CrashShield.reportThrowable(t, ReportManager::class.java)
            }
        }else {
            val reports = requests
            try {
                if (response.error == null && response.json?.getBoolean("success") == true)
                    for (report in reports) { ReportUtils.onReportSent(report.id) }
            } catch (e: JSONException) {
            }
        }
    }

}
