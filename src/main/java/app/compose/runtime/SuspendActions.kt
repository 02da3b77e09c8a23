/*
 * Small one-shot actions live in one class: kind, fixed at construction, picks what run does with
 * arg, from state predicates and preference reads or writes to log lines and map decoding. arg is
 * cast to the type the branch needs, so a mismatched arg throws ClassCastException. The result is
 * a Boolean, Unit, null or a decoded value, depending on kind.
 */
package app.compose.runtime

import app.args.EmptyArgs
import app.config.ConfigKeys
import app.core.SentMessage
import app.keymap.PreferenceStore
import app.loading.LoadState
import app.money.StringHelper
import app.repository.AppRepository
import app.result.Failure
import app.result.Outcome
import app.session.ConfigSession

class SuspendActions(val kind: Int, val arg: Any?) {
    suspend fun run(): Any? = when (kind) {
        0 -> arg as ServiceState == ServiceState.ShutDown
        1 -> (arg as IndexedValue<*>?) != null
        2 -> {
            val m: SentMessage = arg as SentMessage
            // Logs only when the Paging tag is loggable at VERBOSE; either way the result is Unit.
            if (android.os.Build.ID != null && android.util.Log.isLoggable(
                    "Paging",
                    android.util.Log.VERBOSE
                )
            ) {
                val content = "Sent $m"
                android.util.Log.v("Paging", content, null)
            }
            Unit
        }
        3 -> !((arg as PreferenceStore).entries.containsKey(AppRepository.keyA))
        4 -> {
            // Records the current epoch milliseconds under keyB.
            val ps: PreferenceStore = arg as PreferenceStore; ps.put(
                AppRepository.keyB,
                System.currentTimeMillis()
            ); Unit
        }
        // Decodes the stored map, falling back to an empty one
        5 -> {
            val json = arg as String?
            var map: Map<*, *>? = null
            if (json != null) {
                ay.f1_2.a
                map = StringHelper.sharedLazy.a(json, ay.c0_2(ay.g_2.a)) as Map<*, *>?
            }
            map ?: EmptyArgs.INSTANCE
        }
        6 -> {
            // Throws ClassCastException when the attribute is present and returns null otherwise.
            if ((arg as ConfigSession).session().config().attributes.find(ConfigKeys.attributeKey) != null) {
                throw ClassCastException()
            }
            null
        }
        7 -> {
            val message: String = arg as String
            android.util.Log.e(
                "SessionConfigFetcher",
                "Error failing to fetch the remote configs: $message"
            ); Unit
        }
        8 -> (arg as LoadState) != LoadState.START
        9 -> {
            (arg as app.render.ProgressTarget).setProgress(0f); Unit
        }
        else -> (arg as Outcome) !is Failure
    }
}
