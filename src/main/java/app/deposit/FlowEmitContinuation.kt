/*
 * Serves as the continuation when ValueCollector.emit suspends. On resume it records the result,
 * marks label and calls emit again, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.deposit

import app.dispatch2.ValueCollector
import app.events2.CoroutineScopeHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes ValueCollector.emit after it has suspended.
class FlowEmitContinuation(flow: ValueCollector, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var collector: CoroutineScopeHolder? = null
    var result: Result<Any?> = Result.success(null)
    val flow: ValueCollector = flow
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets the sign bit and keeps the low bits. For example, label 1
        // becomes -2147483647.
        this.label = label or Int.MIN_VALUE
        return (flow::emit as (Any?, Continuation<Unit>) -> Any?)(null, this as Continuation<Unit>)
    }
}
