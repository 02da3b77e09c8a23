/*
 * Application entry point: Hilt sets up app-wide injection through the base class, and onCreate
 * then initialises the default Firebase app.
 */
package com.symelix.qwilihub

import android.app.Application
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class SymelixApplication : Hilt_SymelixApplication() {

    override fun onCreate() {
        super.onCreate()
        // Settings from res/values (google_app_id, project_id, google_api_key).
        FirebaseApp.initializeApp(this)
    }
}
