/*
 * Lets App Startup obtain WorkManager from the Hilt singleton graph: create asks an entry point
 * for the graph's WorkManager instead of building one itself.
 */
package com.symelix.qwilihub.init

import android.content.Context
import androidx.startup.Initializer
import androidx.work.WorkManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Starts WorkManager at app start-up with Hilt's worker factory, so workers get their
 * dependencies injected (AppModule.provideWorkManager does the initialisation).
 */
class AppWorkManagerInitializer : Initializer<WorkManager> {

    override fun create(context: Context): WorkManager =
        EntryPointAccessors.fromApplication(context, WorkManagerEntryPoint::class.java).workManager()

    /**
     * With no dependencies, App Startup runs this initializer without ordering it after any other.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * Gives this class, which Hilt does not inject, a way to reach the singleton WorkManager
     * binding.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkManagerEntryPoint {
        fun workManager(): WorkManager
    }
}
