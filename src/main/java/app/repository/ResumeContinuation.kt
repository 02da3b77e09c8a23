/*
 * Holds updateCart's suspended state for BusTripClient: on resume it keeps the delivered value,
 * flags label's sign bit, and re-enters updateCart with all five arguments null and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that re-enters [BusTripClient.updateCart] when resumed.
 */
internal class ResumeContinuation(
    @JvmField val owner: BusTripClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        val unArgs = null
        return owner.updateCart(unArgs, unArgs, unArgs, unArgs, unArgs, this)
    }
}
