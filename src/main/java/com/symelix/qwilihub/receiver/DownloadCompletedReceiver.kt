/*
 * Listens for the system's download-complete broadcast. It reads the download id from the intent,
 * asks DownloadManager for that download's file URI and MIME type, and passes all three to the
 * marketing repository. If the action is wrong or any piece is missing, it stops without doing
 * anything.
 */
package com.symelix.qwilihub.receiver

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.symelix.qwilihub.data.repo.MarketingRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hands a finished campaign download (its id, file and type) to the marketing repository, which
 * the campaign details screen shares from.
 */
@AndroidEntryPoint(android.content.BroadcastReceiver::class)
class DownloadCompletedReceiver : Hilt_DownloadCompletedReceiver() {

    @Inject
    lateinit var marketingRepository: MarketingRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects marketingRepository in this call, so it must run before the field is read
        // below.
        super.onReceive(context, intent)
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (id == -1L) return
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = downloadManager.getUriForDownloadedFile(id) ?: return
        val mimeType = downloadManager.getMimeTypeForDownloadedFile(id) ?: return
        marketingRepository.downloadCompleted(id, uri, mimeType)
    }
}
