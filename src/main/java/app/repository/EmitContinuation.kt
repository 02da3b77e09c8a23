/*
 * Holds emit's suspended state for PagingCollector: on resume it stores the delivered value, flags
 * label, and calls emit again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import app.core.PagingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that re-enters [PagingCollector.emit] when resumed.
 */
internal class EmitContinuation(
    @JvmField val owner: PagingCollector,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit but keeps the step number in the lower bits.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
