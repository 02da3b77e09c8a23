/*
 * Turns one of several kinds of source into a single Flow, with the choice fixed by kind when it
 * is built. Kinds 0, 1, 2, 7 and higher collect a nested flow through a LoadStateCollector whose
 * mode sets how each value is mapped or filtered. Kind 3 replays an array, kind 4 runs a suspend
 * block, and kinds 5 and 6 run a collecting lambda in their own coroutineScope. Every branch casts
 * source without a check, so a source of the wrong type fails with ClassCastException only when
 * collect runs. The file-level Suppress allows use of the library-internal SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import app.dispatch.ProducerLambda
import app.tasks.ScopedCollectLambda
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.internal.SafeCollector
import lx.q_2
import lx.v0_2
import lx.v_2
import mx.l_2

/** Flow whose collection, chosen by [kind], reads from [source]: another flow, an array of items or of flows, or a block. */
class FlowSource(
    private val source: Any,
    private val kind: Int,
) : Flow<Any?> {
    /**
     * A bare suspend block always becomes kind 4, so the block acts as the flow body.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 4)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Kind 0 expects another FlowSource whose values are PageGeneration objects, since
            // collector mode 0 casts each value to that type.
            0 -> {
                (source as FlowSource).collect(LoadStateCollector(collector, 0))
            }

            1 -> {
                (source as SharedFlow<*>).collect(LoadStateCollector(collector, 1))
            }

            2 -> {
                (source as v0_2<*>).collect(LoadStateCollector(collector, 2))
            }

            3 -> {
                val items = source as Array<Any?>

                // Items are emitted in array order, each emit suspending until downstream accepts
                // it; an empty array completes with no emissions.
                for (item in items) {
                    collector.emit(item)
                }
            }

            4 -> {
                val provider = source as suspend FlowCollector<Any?>.() -> Unit
                // SafeCollector checks that the block emits only from the collecting coroutine's
                // context and stops further emits after a downstream exception.
                val safeCollector = SafeCollector(collector, coroutineContext)

                try {
                    provider.invoke(safeCollector)
                } finally {
                    // Releasing in finally frees the intercepted continuation even when the block
                    // throws or is cancelled.
                    safeCollector.releaseIntercepted()
                }
            }

            5 -> {
                // coroutineScope returns only after every child started by the lambda finishes,
                // and a failing child cancels the rest and rethrows here.
                coroutineScope(
                    ScopedCollectLambda(source as q_2<*>, collector, null, 12)
                        as suspend CoroutineScope.() -> Unit
                )
            }

            6 -> {
                val flows = source as Array<Flow<*>>

                coroutineScope(
                    l_2(flows, ProducerLambda(flows, 21), TransformLambda(3, null, 7), collector, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }

            // Kind 7 and any unlisted kind both read a v_2 source, differing only in collector
            // mode: 9 passes b_2 values, 11 unwraps state objects.
            7 -> {
                (source as v_2<*>).collect(LoadStateCollector(collector, 9))
            }

            else -> {
                (source as v_2<*>).collect(LoadStateCollector(collector, 11))
            }
        }
    }
}
