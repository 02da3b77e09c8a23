/*
 * Holds the resume state for AuthEventCollector.emit: invokeSuspend stores the raw result in item,
 * sets the sign bit of label, and calls emit again with null and itself. The suppression is needed
 * because Result.value is internal to the standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.booking

import core.EventSource
import app.dispatch2.AuthEventCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    @JvmField val collector: AuthEventCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    @JvmField var flow: EventSource? = null
    @JvmField var item: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(b: Result<Any?>): Any? {
        this.item = b.value
        this.label = this.label or Integer.MIN_VALUE
        return collector.emit(null, this)
    }
}
