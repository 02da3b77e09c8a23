/*
 * Holds the suspended state of LoadStateCollector.emit. On resume it stores the delivered value,
 * sets the sign bit of label so emit can tell a resume from a fresh call, and calls emit again
 * with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work.constraints

import app.core.LoadStateCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of LoadStateCollector.emit. */
internal class FlowEmitContinuation(
    private val flowCollector: LoadStateCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return flowCollector.emit(null, this)
    }
}
