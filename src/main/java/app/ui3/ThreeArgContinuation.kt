/*
 * Resumes a suspended TaggedOwner.resolveOrNull call: invokeSuspend keeps the result and re-enters
 * resolveOrNull with null arguments and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import tagged.TaggedOwner
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for TaggedOwner.resolveOrNull
class ThreeArgContinuation(
    @JvmField val owner: TaggedOwner,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption, so resolveOrNull can reuse the state saved in this
        // object instead of starting anew.
        label = Int.MIN_VALUE or label
        return owner.resolveOrNull(null, null, this)
    }
}
