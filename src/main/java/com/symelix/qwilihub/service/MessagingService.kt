/*
 * Handles Firebase Cloud Messaging callbacks. New tokens are saved through UserRepository on a
 * background scope that the service owns and that onDestroy cancels. Each message with a title
 * becomes a notification whose tap opens the app's launch activity, with the message's
 * launcherScreen value as an extra.
 */
package com.symelix.qwilihub.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.repo.UserRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Push messages: a new FCM token goes to the user's record, and a message shows a notification
 * that opens the app (on the screen its `launcherScreen` data names, if any).
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class MessagingService : Hilt_MessagingService() {

    @Inject
    lateinit var repository: UserRepository

    /**
     * SupervisorJob keeps one failed token update from cancelling the scope, so later tokens are
     * still sent.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        scope.launch { repository.updateFcmToken(token) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // If neither the notification part nor the data map has a title, nothing is shown; a
        // missing body becomes empty text.
        val title = message.notification?.title ?: message.data["title"] ?: return
        val body = message.notification?.body ?: message.data["body"].orEmpty()
        val intent = (packageManager.getLaunchIntentForPackage(packageName) ?: Intent())
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(LAUNCHER_SCREEN, message.data[LAUNCHER_SCREEN])
        // Both the request code and the notification id come from the message id. So under
        // FLAG_UPDATE_CURRENT each message keeps its own PendingIntent extras and its own
        // notification.
        val pendingIntent = PendingIntent.getActivity(
            this, message.messageId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; creating the same channel id on every message still
        // leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(message.messageId.hashCode(), notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    companion object {
        const val CHANNEL_ID = "symelix_messages"
        const val LAUNCHER_SCREEN = "launcherScreen"
    }
}
