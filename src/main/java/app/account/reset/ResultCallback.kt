/*
 * Receives results through a(o), and kind decides how o is read: kind 0 takes it as a Boolean
 * permission answer, any other kind as an f.a. A grant calls m() on the activity. A refusal shows
 * an alert whose grant button is DialogClickListener kind 1, so the permission can be asked for
 * again. A returned document is handed off to a coroutine.
 */
package app.account.reset

import android.app.Activity
import android.app.AlertDialog
import androidx.lifecycle.h
import com.rajat.pdfviewer.PdfViewerActivity
import app.ticketing.TicketFlowCoroutine
import app.coroutine.CoroutineLauncher
import px.IoDispatcher

/** Result callback for the viewer; [kind] 0 handles a permission grant, any other value a picked document. */
class ResultCallback(val activity: PdfViewerActivity, val kind: Int) : f.b_2 {
    override fun a(o: Any?) {
        when (this.kind) {
            0 -> {
                val isGranted = o as Boolean
                val i2 = PdfViewerActivity.L2
                // Cancel has a null listener, so it only closes the alert.
                if (isGranted) {
                    activity.m()
                } else {
                    AlertDialog.Builder(activity)
                        .setTitle(activity.permission_required_title)
                        .setMessage(activity.permission_required)
                        .setPositiveButton(activity.pdf_viewer_grant, DialogClickListener(activity, 1))
                        .setNegativeButton(activity.pdf_viewer_cancel, null)
                        .show()
                }
            }

            else -> {
                val activityResult = o as f.a
                val i3 = PdfViewerActivity.L2
                // If a is not RESULT_OK, or b or its data uri is null, the call returns without
                // doing anything.
                if (activityResult.a == Activity.RESULT_OK) {
                    val data = activityResult.b ?: return
                    val uri = data.data ?: return
                    // Processing of the uri runs in TicketFlowCoroutine on IoDispatcher, launched
                    // in the scope that activity.h() returns.
                    CoroutineLauncher.launch(
                        activity.h(),
                        IoDispatcher.instance,
                        null,
                        TicketFlowCoroutine(activity, uri, null, 26),
                        2
                    )
                }
            }
        }
    }
}
