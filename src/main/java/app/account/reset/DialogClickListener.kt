/*
 * Routes a dialog button click by kind, and ignores which button was pressed. Kinds 0 to 2 cast
 * target to PdfViewerActivity; any other kind casts it to DialogContentFragment. The cast is
 * unchecked, so pairing a kind with the wrong target type throws ClassCastException.
 */
package app.account.reset

import android.content.DialogInterface
import bd.DialogContentFragment
import com.rajat.pdfviewer.PdfViewerActivity
import app.coroutine2.DispatchRunnable

/** Shared dialog click handler; [kind] selects which action runs on [target]. */
class DialogClickListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val pdfViewerActivity = target as PdfViewerActivity
                val i2 = PdfViewerActivity.L2
                // Kind 0 runs nothing here: it posts a kind-5 DispatchRunnable to the activity's
                // UI thread.
                pdfViewerActivity.runOnUiThread(DispatchRunnable(pdfViewerActivity, 5))
            }

            1 -> {
                val pdfViewerActivity = target as PdfViewerActivity
                val i2 = PdfViewerActivity.L2
                // ResultCallback uses this kind for its grant button, so H2 is handed the storage
                // write permission again.
                pdfViewerActivity.H2.a("android.permission.WRITE_EXTERNAL_STORAGE")
            }

            2 -> {
                val pdfViewerActivity = target as PdfViewerActivity
                pdfViewerActivity.k(pdfViewerActivity.P)
            }

            else -> {
                val dialogContentFragment = target as DialogContentFragment
                // Rebuilds the content view and swaps it into the dialog. A null dialog or a null
                // contentState skips the matching step.
                val view = dialogContentFragment.createContentView(false)
                dialogContentFragment.dialog?.setContentView(view)
                dialogContentFragment.contentState?.let {
                    dialogContentFragment.applyContentState(it)
                }
            }
        }
    }

}
