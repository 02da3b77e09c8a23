/*
 * Keeps emit's state while suspended: the event, the last resume value and a resume label.
 * invokeSuspend records the value, flags the label and re-enters emit with this object as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.leads

import app.dispatch2.AuthEventCollector
import app.viewmodel.UiEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [AuthEventCollector.emit] across suspension points.
 */
class EmitContinuation(
    @JvmField val collector: AuthEventCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField var event: UiEvent? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit without clearing the low bits that hold the resume point.
        label = label or Int.MIN_VALUE
        // Resumes emit with this continuation instead of starting a new one
        @Suppress("UNCHECKED_CAST")
        val emit = AuthEventCollector::emit as (AuthEventCollector, Any?, Continuation<Any?>) -> Any?
        return emit(collector, null, this)
    }
}
