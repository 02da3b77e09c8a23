/*
 * Holds getDataQuote's suspended state: on resume it keeps the delivered value, flags label's sign
 * bit, and calls getDataQuote again with a null argument and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that re-enters [PaymentRepository.getDataQuote] when resumed.
 */
internal class RequestContinuation(
    @JvmField val owner: PaymentRepository,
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
        return owner.getDataQuote(unArgs, this)
    }
}
