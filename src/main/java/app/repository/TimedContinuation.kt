/*
 * Holds makeDstvPayment's suspended state: on resume it keeps the delivered value, flags label's
 * sign bit, and re-enters makeDstvPayment with null, 0L and false arguments and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that re-enters [PaymentRepository.makeDstvPayment] when resumed.
 */
internal class TimedContinuation(
    @JvmField val owner: PaymentRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    /**
     * These fields travel with the continuation; invokeSuspend does not pass them to
     * makeDstvPayment.
     */
    @JvmField var firstArg: Any? = null
    @JvmField var timeout: Long = 0L
    @JvmField var enabled: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.makeDstvPayment(null, null, 0L, false, null, this)
    }
}
