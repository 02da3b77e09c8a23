// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.address

import app.events2.CoroutineScopeHolder
import app.payments.PaymentFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of the suspending [PaymentFlowCollector.emit]. */
class EmitContinuation(
    @JvmField val collector: PaymentFlowCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * This field is not set in this class; it holds a CoroutineScopeHolder across the suspension.
     */
    @JvmField var value: CoroutineScopeHolder? = null
    /**
     * Holds the raw value the coroutine was resumed with, which may be a failure.
     */
    @JvmField var result: Any? = null
    @JvmField var stateBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit before re-entering emit while keeping the low bits; for example,
        // stateBits 1 becomes Int.MIN_VALUE + 1.
        this.stateBits = stateBits or Int.MIN_VALUE
        // Re-enters emit with this same continuation and a null value, so emit carries on from its
        // saved state.
        return this.collector.emit(null, this)
    }
}
