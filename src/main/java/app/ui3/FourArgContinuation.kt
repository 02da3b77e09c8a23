/*
 * Resumes a suspended TaggedOwner.resolve call: invokeSuspend keeps the result and re-enters
 * resolve, passing null arguments and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import tagged.TaggedOwner
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for TaggedOwner.resolve
class FourArgContinuation(
    @JvmField val owner: TaggedOwner,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption, so resolve can reuse the state saved in this object
        // instead of starting a fresh call.
        label = Int.MIN_VALUE or label
        return owner.resolve(null, null, null, this)
    }
}
