/*
 * Carries values of resumeStep across a suspension; state, stream, first and second are fields
 * that resumeStep can read back when invokeSuspend calls it again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import app.sync.AccessLock
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * LoadController.resumeStep 的续体：保存恢复结果并重新进入该方法。
 */
class StepContinuation(val owner: LoadController, impl: ContinuationImpl) : ContinuationImpl(impl) {

    var state: Any? = null

    var stream: AccessLock? = null

    var first: Any? = null

    var second: Any? = null

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit keeps the lower bits, so label 1 becomes Int.MIN_VALUE or 1.
        label = label or Int.MIN_VALUE
        val e = owner.resumeStep(this)
        return e
    }
}
