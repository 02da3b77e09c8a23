/*
 * WorkManager job that ends a session by removing the logged_in_time entry from the app's shared
 * preferences.
 */
package com.symelix.qwilihub.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.events2.AppContext
import app.events2.SpendRecorder
import timber.log.Timber

class SessionTimeoutWorker(
    appContext: Context,
    params: WorkerParameters,
    private val preferences: SpendRecorder,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        Timber.i("Session timeout")

        // The injected SpendRecorder is cast to AppContext to reach its preferences; a null value
        // skips the removal but still reports success.
        val sharedPreferences = (preferences as AppContext).preferences
        if (sharedPreferences != null) {
            with(sharedPreferences.edit()) {
                remove("logged_in_time")
                apply()
            }
        }

        return Result.success()
    }
}
