@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment3

import app.checkout.AuthFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.events2.PendingEvent

/** Continuation of [AuthFlowCollector.emit]; resumes it with the stored result. */
class EmitContinuation(
    val collector: AuthFlowCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var pendingEvent: PendingEvent? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit on top of the stored label, whose lower bits are kept. emit is then
        // re-entered with null as its value, so anything needed on resume must be held in this
        // object's fields.
        label = label or Int.MIN_VALUE
        // Calls emit with this continuation so it resumes where it suspended
        @Suppress("UNCHECKED_CAST")
        val emit = AuthFlowCollector::emit as (AuthFlowCollector, Any?, Continuation<Any?>) -> Any?
        return emit(collector, null, this)
    }
}
