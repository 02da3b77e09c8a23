/*
 * Continuation for a suspending AuthEventCollector.emit call that holds its resume label, last
 * result and a pending CoroutineScopeHolder; the file-level suppression lets it extend the
 * stdlib-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functional

import app.dispatch2.AuthEventCollector
import app.events2.CoroutineScopeHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    private val host: AuthEventCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    var pendingResult: CoroutineScopeHolder? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label, then re-enters host.emit with a null value and this same
        // continuation, leaving the stored result and flagged label for emit to read.
        label = label or Int.MIN_VALUE
        return host.emit(null, this)
    }
}
