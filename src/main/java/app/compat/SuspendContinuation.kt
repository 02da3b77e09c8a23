/*
 * Continuation for a suspend call inside SuspendingTasks.execute. It stores the resumed result,
 * sets the sign bit of label while keeping its lower bits, and re-enters execute with itself so
 * that execution continues from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat

import input.InputSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(function: Continuation<Any?>?) : ContinuationImpl(function) {
    var label: Int = 0
    var owner: InputSession? = null
    var result: Any? = null
    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        this.label = this.label or Int.MIN_VALUE
        return SuspendingTasks.execute(null, this)
    }
}
