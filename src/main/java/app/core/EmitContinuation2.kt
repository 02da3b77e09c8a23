/*
 * Resumes a suspended LoadStateCollector.emit call: invokeSuspend stores the resumed result, sets
 * the top bit of stateBits, then calls emit again with a null value and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for [LoadStateCollector.emit]. */
public class EmitContinuation2(public val flow: LoadStateCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    public var result: Any? = null
    public var stateBits: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.stateBits = stateBits or Int.MIN_VALUE
        return flow.emit(null, this)
    }
}
