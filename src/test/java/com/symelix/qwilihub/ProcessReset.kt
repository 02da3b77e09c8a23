/*
 * Two Robolectric hooks make one shared test process behave like a fresh app start. A lifecycle
 * plug-in drops process-wide singletons before each test's application is set up. A connectivity
 * shadow answers each registered network callback with the active network. Together they let every
 * test start from a clean, online process.
 */
package com.symelix.qwilihub

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.repo.DataStorePreferencesRepository
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.util.ReflectionHelpers

/**
 * The host's part (a Robolectric plug-in, META-INF/services): Android starts the program in a new
 * process, while Robolectric runs every test in one. Before each test's application starts, what the
 * program keeps for its process's life is let go: WorkManager's instance, which may be initialized once
 * a process, the database, the preferences' DataStore (kept by its file's delegate) and the signed-in user.
 */
class ProcessReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Both statics, delegated and default, are cleared so that WorkManager can be initialized
        // again for this test's application.
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        // Nulling the database's instance makes the next access open a new database rather than
        // reuse the last test's.
        SymelixDatabase.instance = null
        // The file's DataStore delegate holds its store in a field named INSTANCE; nulling it
        // makes the next access create the store anew.
        val preferences = ReflectionHelpers.getStaticField<Any>(DataStorePreferencesRepository::class.java, "dataStore\$delegate")
        ReflectionHelpers.setField(preferences, "INSTANCE", null)
        // Signs out whoever the previous test left signed in, so each test starts signed out.
        FirebaseAuth.getInstance().signOut()
    }
}

/**
 * The host's part (robolectric.properties' shadows): the device is online. Android answers a network
 * callback, once registered, with the network it has; Robolectric's connectivity manager only keeps it.
 */
@Implements(ConnectivityManager::class)
class OnlineConnectivityManager : ShadowConnectivityManager() {
    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest?, callback: ConnectivityManager.NetworkCallback?, handler: Handler?) {
        super.registerNetworkCallback(request, callback, handler)
        // With no active network nothing is posted, as on an offline device. Otherwise onAvailable
        // runs later on the given handler or the main looper, and only if the callback is still
        // registered by then.
        val network = activeNetwork ?: return
        (handler ?: Handler(Looper.getMainLooper())).post { if (callback in networkCallbacks) callback?.onAvailable(network) }
    }
}
