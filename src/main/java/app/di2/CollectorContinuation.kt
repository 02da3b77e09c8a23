/*
 * Stores what a suspended AuthEventCollector.emit call needs to resume: a step label, the latest
 * result and a saved CoroutineScopeHolder. When resumed, it re-enters emit, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import app.dispatch2.AuthEventCollector
import app.events2.CoroutineScopeHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumption state for AuthEventCollector.emit.
class CollectorContinuation(
    private val collector: AuthEventCollector,
    completion: Continuation<Unit>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Result<Any?>? = null

    @JvmField
    var lastValue: CoroutineScopeHolder? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the label's sign bit before emit is re-entered with a null value.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
