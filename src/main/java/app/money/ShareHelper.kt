/*
 * Helpers for saving and sharing media. downloadImage queues a DownloadManager request into the
 * public Downloads directory and returns its id. findActivity walks down the ContextWrapper chain
 * to a ContextHolder. shareDownload and shareText open an ACTION_SEND chooser. Failures do not
 * throw: a failed download is logged and yields null, and a failed share shows a toast. The
 * methods share no state.
 */
package app.money

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import app.activity.ContextHolder
import app.content.SystemServices
import app.dispatch3.StringUtils2
import app.downloads.CompletedDownload
import com.symelix.qwilihub.receiver.ChosenComponentReceiver
import timber.log.Timber

object ShareHelper {

    @JvmStatic
    fun downloadImage(
        context: Context,
        title: String,
        imageUrl: String,
        byWifiOnly: Boolean
    ): Long? {
        return try {
            val request = DownloadManager.Request(Uri.parse(imageUrl))
            // The file name is the title, a dot, then what StringUtils2.fileExtension returns for
            // the URL.
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "$title.${StringUtils2.fileExtension(imageUrl)}"
            )
            // byWifiOnly chooses between a hidden download and one that notifies on completion.
            request.setNotificationVisibility(if (byWifiOnly) DownloadManager.Request.VISIBILITY_HIDDEN else DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The result is null if the download service cannot be found; otherwise it is the id
            // returned by enqueue.
            SystemServices.getSystemService(
                context,
                DownloadManager::class.java
            )?.enqueue(request)
        } catch (ex: Exception) {
            timber.log.Timber.d(ex, "Image download failed")
            null
        }
    }

    @JvmStatic
    fun findActivity(context: Context): ContextHolder? {
        var context = context
        // Each pass swaps in the wrapper's base context until a ContextHolder turns up; a context
        // that is neither one ends the search with null.
        while (context !is ContextHolder) {
            if (context !is ContextWrapper) return null
            context = context.baseContext
        }
        return context as ContextHolder?
    }

    @JvmStatic
    fun shareDownload(context: Context, completedDownload: CompletedDownload, share: String?) {
        try {
            val sharingIntent = Intent()
            // A non-null share limits the intent to that package, so the chooser offers only its
            // activities.
            if (share != null) sharingIntent.setPackage(share)
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.type = completedDownload.mimeType
            sharingIntent.putExtra(Intent.EXTRA_STREAM, completedDownload.uri)
            // Lets the receiving app read the content URI without holding a permission of its own.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Below API 22 the plain chooser is used; from API 22 on, an IntentSender is attached
            // so that the picked target is broadcast to ChosenComponentReceiver.
            val chooserIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent.createChooser(sharingIntent, "Share")
            } else {
                // Request code 1 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across
                // shares; FLAG_MUTABLE lets the system add the chosen component to it.
                val pending = PendingIntent.getBroadcast(
                    context, 1,
                    Intent(context, ChosenComponentReceiver::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                Intent.createChooser(sharingIntent, "Share", pending.intentSender)
            }
            context.startActivity(chooserIntent)
        } catch (e: Exception) {
            val toast = Toast.makeText(context, "Share failed. Please try again.", Toast.LENGTH_LONG)
            toast.show()
        }
    }

    @JvmStatic
    fun shareText(context: Context, url: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        shareIntent.type = "text/plain"
        // A null title leaves the chooser with the system's default title.
        val chooserIntent = Intent.createChooser(shareIntent, null)
        // Unlike shareDownload, only the launch is inside the try here.
        try {
            context.startActivity(chooserIntent)
        } catch (e: Exception) {
            val toast = Toast.makeText(context, "Share failed. Please try again.", Toast.LENGTH_LONG)
            toast.show()
        }
    }

}
