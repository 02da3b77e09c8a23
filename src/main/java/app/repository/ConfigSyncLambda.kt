/*
 * Runs one of two sync jobs on the owning BaseUrlConnectionChecker, chosen by mode. One saves the
 * tracker's IP address to shared preferences. The other fetches remote config and stores the
 * owner's collected configurations in the database.
 */
package app.repository

import com.symelix.qwilihub.data.local.entities.Configuration
import app.events2.Failure
import common.Outcome
import app.events2.Success
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ConfigSyncLambda(
    private val owner: BaseUrlConnectionChecker,
    private val mode: Int
) {
    // Mode 0 stores the device IP address; any other mode fetches the remote configuration and caches it locally.
    suspend fun invokeSuspend(): Any? = when (mode) {
        // A null IP address makes the whole call return null, but a null preferences object still
        // returns Unit.
        0 -> owner.tracker.fetchIpAddress()?.let { ipAddress ->
            owner.prefs.sharedPreferences?.edit()?.run {
                putString("ip_address", ipAddress)
                apply()
            }
            Unit
        }
        else -> {
            // Suspends until one listener resumes the continuation, with either the owner's
            // collected configurations or the exception.
            val s = suspendCoroutine<Outcome> { continuation ->
                owner.remoteConfig.fetchAndActivate()
                    .addOnSuccessListener { continuation.resume(Success(owner.collectConfigurations())) }
                    .addOnFailureListener { exception -> continuation.resume(Failure(exception)) }
            }
            when (s) {
                is Success -> {
                    owner.database.configurationDao().insert(
                        *((s.data as List<Configuration>).toTypedArray())
                    )
                    // Returns Success(true) rather than the inserted rows.
                    Success(true)
                }
                is Failure -> Failure(s.error)
                else ->  s
            }
        }
    }
}
