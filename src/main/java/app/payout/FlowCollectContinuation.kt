/*
 * Holds resumption state for a FlowCollector's emit: an upstream holder, the last result and a
 * label. When resumed, it stores the Result, sets the label's sign bit and calls emit again with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payout

import app.dispatch2.FlowCollector
import app.events2.CoroutineScopeHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlowCollectContinuation(
    private val collector: FlowCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation as Continuation<Any?>?) {

    var upstream: CoroutineScopeHolder? = null
    var value: Any? = null
    var label: Int = 0

    // Stores the result, flags the resumption and re-enters emit with this continuation
    override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
