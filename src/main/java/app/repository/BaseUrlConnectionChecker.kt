/*
 * Chooses which base URL the app uses by calling a connection-test function at the zero-rated
 * endpoint and saving the outcome in shared preferences. checkConnection takes the first emission
 * of observeConfigurations to get both URLs, then calls the callable. On success it reads the
 * configurations again to decide the zero_rated flag. On failure it clears the flag and keeps the
 * normal URL. Both branches write the same two preference keys, zero_rated and base_url. The
 * constructor sets remote-config defaults once.
 */
package app.repository

import analytics.AnalyticsTracker
import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.data.local.SymelixDatabase
import common.AppSettings
import common.AppSettingsImpl
import app.events2.Failure
import app.events2.Success
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import app.db.query.RoomQueryRunner
import remoteconfig.RemoteConfigManager
import tasks.awaitResult
import timber.log.Timber

class BaseUrlConnectionChecker(
    private val database: SymelixDatabase,
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteConfig: RemoteConfigManager,
    private val client: FirebaseFunctions,
    private val prefs: AppSettings,
    private val tracker: AnalyticsTracker
) : ConfigurationRepository {
    /**
     * Any exception from setting the defaults is caught and logged, so creating the checker never
     * fails because of it.
     */
    init {
        try {
            remoteConfig.setDefaults()
        } catch (e: Exception) {
            Timber.l(e, "Error setting remote config defaults")
        }
    }

    // Probes the zero-rated endpoint; the outcome decides which base URL is stored.
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun checkConnection() {
        // first() suspends until the configurations flow emits once, and throws
        // NoSuchElementException if the flow completes without emitting.
        val config = observeConfigurations().first()
        // A missing key falls back to the fixed URL, but a stored value that is not a String makes
        // the cast throw ClassCastException.
        val baseUrl = config.getOrDefault("base_url", "https://functions.example/") as String
        val zeroRatedBaseUrl = config.getOrDefault("base_url_zero_rated", "https://functions-zero-rated.example/") as String
        // The path is appended with no separator, so the zero-rated URL must end in a slash; the
        // default does, giving the default with connectionTest directly after it.
        val url = zeroRatedBaseUrl + "connectionTest"
        Timber.a("Request: $url")
        val urlConnection = URL(url)
        val task = client.getHttpsCallableFromUrl(urlConnection).call()
        when (val result = awaitResult(task)) {
            is Success -> {
                Timber.a("Result: connectionTest succeeded")
                val stored = sg.n_2.k(database.getTransactionsDao().db, arrayOf("configurations"), RoomQueryRunner(20))
                    .mapLatest { it }
                    .firstOrNull()
                // The flag is true only when a stored map exists and holds true under zero_rated;
                // a null map or a missing key gives false.
                val zeroRated = stored != null && stored.getOrDefault("zero_rated", false) as Boolean
                // The cast needs prefs to be an AppSettingsImpl, and a null sharedPreferences
                // silently skips both writes.
                val sharedPrefs = (prefs as AppSettingsImpl).sharedPreferences
                sharedPrefs?.edit()?.let {
                    it.putBoolean("zero_rated", zeroRated)
                    it.apply()
                }
                // For example, a stored zero_rated of true saves the zero-rated URL as base_url,
                // and false saves the normal one.
                val baseAddress = if (zeroRated) zeroRatedBaseUrl else baseUrl
                sharedPrefs?.edit()?.let {
                    it.putString("base_url", baseAddress)
                    it.apply()
                }
            }
            is Failure -> {
                // Any failure of the test call resets zero_rated to false and base_url to the
                // normal URL.
                Timber.d(result.error, "Result: connectionTest failed:")
                val sharedPrefs = (prefs as AppSettingsImpl).sharedPreferences
                sharedPrefs?.edit()?.let {
                    it.putBoolean("zero_rated", false)
                    it.apply()
                }
                sharedPrefs?.edit()?.let {
                    it.putString("base_url", baseUrl)
                    it.apply()
                }
            }
        }
    }

    fun observeConfigurations(): Flow<Map<String, Any>> {
        val dao = database.getTransactionsDao()
        return sg.n_2.k(dao.db, arrayOf("configurations"), RoomQueryRunner(19))
    }
}
