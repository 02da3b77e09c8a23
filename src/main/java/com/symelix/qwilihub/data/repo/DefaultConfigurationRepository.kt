/*
 * Keeps the app's settings in Room and decides which backend address the callable functions use.
 * updateConfigurations copies Remote Config into the configurations table, and configs observes
 * that table. checkConnection reads a snapshot of it to probe the zero-rated address, then writes
 * base_url and zero_rated into shared preferences, the same store that updateIpAddress writes
 * ip_address into.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.awaitResult
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.Configuration
import com.symelix.qwilihub.service.ApiService
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

class DefaultConfigurationRepository(
    private val database: SymelixDatabase,
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteConfig: FirebaseRemoteConfig,
    private val functions: FirebaseFunctions,
    private val preferences: Preferences,
    private val apiService: ApiService,
) : ConfigurationRepository {

    /**
     * Built once from a Room flow, so it emits again after every insert into the table.
     */
    override val configs: Flow<Map<String, String>> = database.configurationDao().getConfigFlow()

    override fun observeConfigurations(): Flow<Map<String, String>> = configs

    override suspend fun updateConfigurations(): ResultOf<Boolean> {
        // On failure the fetch error is returned as it is, and the stored settings stay unchanged.
        return when (val fetched = remoteConfig.fetchAndActivate().awaitResult()) {
            is ResultOf.Success -> withContext(ioDispatcher) {
                // Rows are only ever inserted here, never deleted, so a key dropped from Remote
                // Config keeps its last stored value.
                database.configurationDao().insert(*collectConfigurations().toTypedArray())
                ResultOf.Success(true)
            }
            is ResultOf.Failure -> fetched
        }
    }

    /** Every Remote Config value as a setting, with where it came from. */
    private fun collectConfigurations(): List<Configuration> =
        remoteConfig.getAll().map { (key, value) -> Configuration(key, value.asString(), value.source) }

    override suspend fun updateIpAddress() {
        // A null address leaves any earlier ip_address in place.
        apiService.fetchIpAddress()?.let { ipAddress ->
            sharedPreferences().edit().putString("ip_address", ipAddress).apply()
        }
    }

    /**
     * The zero-rated address is used when it answers and the settings say the user is zero-rated;
     * otherwise the regular one. Both come from the settings.
     */
    override suspend fun checkConnection() {
        val config = configs.first()
        val baseUrl = config["base_url"]
        val zeroRatedBaseUrl = config["base_url_zero_rated"]
        // No probe is made when the zero-rated setting is missing. The address is joined to
        // connectionTest with no separator, so it needs its own trailing slash.
        val reachable = zeroRatedBaseUrl != null && run {
            val url = zeroRatedBaseUrl + "connectionTest"
            Timber.tag("API").d("Request: $url")
            functions.getHttpsCallableFromUrl(URL(url)).call().awaitResult() is ResultOf.Success
        }
        // String?.toBoolean is true only for "true" in any letter case, so a reachable address
        // with zero_rated set to "yes", or with zero_rated missing, still gives false.
        val zeroRated = reachable && config["zero_rated"].toBoolean()
        Timber.tag("API").d("Result: connectionTest ${if (reachable) "succeeded" else "failed"}")
        // When the chosen address is missing, base_url keeps its old value while zero_rated is
        // still written.
        val editor = sharedPreferences().edit().putBoolean("zero_rated", zeroRated)
        (if (zeroRated) zeroRatedBaseUrl else baseUrl)?.let { editor.putString("base_url", it) }
        editor.apply()
    }

    /** The store behind [preferences], which base_url, zero_rated and ip_address are read from. */
    private fun sharedPreferences() = (preferences as AppPreferences).sharedPreferences
}
