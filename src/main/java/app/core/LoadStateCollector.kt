/*
 * Sits between an upstream flow and a downstream collector and applies one per-value step chosen
 * by kind. Some modes unpack a value, such as a pair's second element, a PageGeneration rebuilt as
 * a PageStream, or a preference turned into LanguageChanged. Others replace null entities with
 * defaults, filter by null or by type, or sort and trim a list. Any unlisted mode unwraps a state
 * object and rethrows its error. Each emit call causes at most one downstream emit. Modes come
 * from the constructor or from FlowSource.
 */
package app.core

import androidx.datastore.preferences.core.Preferences
import androidx.recyclerview.widget.r_2
import app.dispatch.ProducerLambda
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import kotlinx.coroutines.flow.FlowCollector
import lx.t_2
import lx.v_2
import p9.b_2
import s1.i_2
import s1.l_2
import sessions.Conversation
import sessions.DefaultLanguageKey
import sessions.LanguageChanged
import z6.c_2
import z6.h0_2
import z6.k0
import z6.q0_2
import z6.r0_2

/** Collector that maps or filters each value, depending on [kind], before passing it on to [downstream]. */
class LoadStateCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The Conversation argument is not stored; it only selects mode 3.
     */
    constructor(downstream: FlowCollector<Any?>, outer: Conversation) : this(
        downstream = downstream,
        kind = 3,
    )

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val generation = value as PageGeneration
                // pageEvents must be a FlowSource; any other type makes this cast throw.
                val pageEvents = generation.snapshot.pageEvents as FlowSource
                val started = v_2(GenerationAction(generation, null, 0), pageEvents)
                val completed = t_2(started, GenerationStep(generation, null))
                // The new PageStream keeps the current stream's ui and hint receivers, so only its
                // event flow is replaced.
                val current = generation.pageStream

                downstream.emit(
                    PageStream(
                        completed,
                        current.uiReceiver,
                        current.hintReceiver,
                        ProducerLambda(generation, 3)
                    )
                )
            }

            1 -> {
                val pair = value as Pair<*, *>
                val secondValue = pair.second

                // A Pair(a, null) emits nothing, while Pair(a, b) emits only b.
                if (secondValue != null) {
                    downstream.emit(secondValue)
                }
            }

            2 -> {
                // A null BankDetails becomes a newly constructed default instance, so downstream
                // never receives null.
                val details = value as BankDetails?

                downstream.emit(details ?: BankDetails())
            }

            3 -> {
                val preferences = value as Preferences
                // A missing key yields a null language, which is still sent as
                // LanguageChanged(null).
                val language = preferences[DefaultLanguageKey.KEY]

                downstream.emit(LanguageChanged(language))
            }

            4 -> {
                // Both a null entity and a null balance become 0L; mode 5 does the same with 0.0f
                // for points.
                val details = value as PersonalDetails?

                downstream.emit(details?.wallet_balance ?: 0L)
            }

            5 -> {
                val details = value as PersonalDetails?

                downstream.emit(details?.current_points ?: 0.0f)
            }

            6 -> {
                // Only nulls are dropped; every other value passes through unchanged.
                if (value != null) {
                    downstream.emit(value)
                }
            }

            7 -> {
                val existing = value as List<*>
                // Sorting comes before trimming, so a five-item list yields its first three after
                // sorting, and a two-item list yields both.
                val updated = existing.sortedWith(r_2(23)).take(3)

                downstream.emit(updated)
            }

            8 -> {
                // The cast runs first, so a value that is not an i_2 throws instead of being
                // skipped; only l_2 instances pass.
                if ((value as i_2) is l_2) {
                    downstream.emit(value)
                }
            }

            9 -> {
                // Unlike mode 8, a value of any other type is silently dropped.
                if (value is b_2) {
                    downstream.emit(value)
                }
            }

            10 -> {
                // Unlike modes 4 and 5, null details give a null wallet_id, not a default.
                val details = value as PersonalDetails?

                downstream.emit(details?.wallet_id)
            }

            else -> {
                // A k0 rethrows its stored error, a c_2 emits its payload, and h0_2 or r0_2 raise
                // IllegalStateException.
                when (val state = value as q0_2) {
                    is k0 -> throw state.b
                    is c_2 -> downstream.emit(state.b)
                    is h0_2, is r0_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
