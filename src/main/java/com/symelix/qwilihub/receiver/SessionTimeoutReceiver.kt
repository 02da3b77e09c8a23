/*
 * Ends the login session five minutes after a timer is started, using a wake-up alarm that
 * broadcasts to this receiver. startTimer and cancelTimer both build their PendingIntent through
 * getIntent, so they refer to the same alarm.
 */
package com.symelix.qwilihub.receiver

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.compose.runtime.internal.StabilityInferred

import com.symelix.qwilihub.common.AppPreferences

@StabilityInferred(parameters = 1)
class SessionTimeoutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Runs when the alarm fires and marks the user as logged out in the stored preferences.
        AppPreferences.getInstance(context).setLoggedOut()
        Log.v("SessionTimeoutReceiver", "Session timeout")
    }

    companion object {
        private fun getIntent(context: Context): PendingIntent? {
            // Request code 1 and the same explicit Intent make every call match one PendingIntent,
            // which lets cancel find the alarm that setExact scheduled.
            return PendingIntent.getBroadcast(
                context,
                1,
                Intent(
                    context,
                    SessionTimeoutReceiver::class.java
                ),
                PendingIntent.FLAG_IMMUTABLE
            )
        }

        fun cancelTimer(context: Context) {
            val intent = getIntent(context)
                ?: return

            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(intent)
        }

        /**
         * setExact with an existing PendingIntent replaces its earlier alarm, so each call
         * restarts the full timeout.
         */
        @SuppressLint("ScheduleExactAlarm")
        fun startTimer(context: Context) {
            val intent = getIntent(context)
                ?: return

            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            try {
                // Session expires after five minutes
                am.setExact(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis()
                        .plus(300000),
                    intent
                )
            } catch (e: Exception) {
                // Scheduling can throw, for example SecurityException when exact alarms are not
                // permitted; the session then has no timeout.
                Log.w("SessionTimeoutReceiver", "Failed to set login timeout", e)
            }
        }
    }
}
