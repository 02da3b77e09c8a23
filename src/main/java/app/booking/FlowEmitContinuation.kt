/*
 * Holds the suspended state of AuthEventCollector.emit so the call can be resumed later: the
 * pending UiEvent, the last result and a label. invokeSuspend records the outcome and re-enters
 * emit with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.booking

import app.base.UiEvent
import app.dispatch2.AuthEventCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [AuthEventCollector.emit].
 */
class FlowEmitContinuation(
    val flow: AuthEventCollector,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var state: UiEvent? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Result.value is internal API, hence the file-level Suppress; emit reads the stored
        // outcome after resuming.
        this.result = result.value
        // Sets the sign bit and keeps the low bits, e.g. label 1 becomes Integer.MIN_VALUE + 1.
        label = label or Integer.MIN_VALUE
        // Resumes emit with this continuation.
        @Suppress("UNCHECKED_CAST")
        return (AuthEventCollector::emit as (AuthEventCollector, Any?, Continuation<Any?>) -> Any?)(flow, null, this)
    }
}
