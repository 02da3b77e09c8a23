/*
 * Reports a caught exception to Crashlytics together with a context message.
 */
package com.symelix.qwilihub.analytics.firebaseEvents

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a handled error to Crashlytics with a note of where it happened.
 */
class CrashlyticsManagement {
    fun crashlyticsEvent(error: Exception, message: String) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Logged before recording, so the message travels with this non-fatal report.
        crashlytics.log(message)
        crashlytics.recordException(error)
    }
}
