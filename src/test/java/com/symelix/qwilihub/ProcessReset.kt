package com.symelix.qwilihub

import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.repo.DataStorePreferencesRepository
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.ReflectionHelpers

/**
 * The host's part (a Robolectric plug-in, META-INF/services): Android starts the program in a new
 * process, while Robolectric runs every test in one. Before each test's application starts, what the
 * program keeps for its process's life is let go: WorkManager's instance, which may be initialized once
 * a process, the database, the preferences' DataStore (kept by its file's delegate) and the signed-in user.
 */
class ProcessReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        SymelixDatabase.instance = null
        val preferences = ReflectionHelpers.getStaticField<Any>(DataStorePreferencesRepository::class.java, "dataStore\$delegate")
        ReflectionHelpers.setField(preferences, "INSTANCE", null)
        FirebaseAuth.getInstance().signOut()
    }
}
