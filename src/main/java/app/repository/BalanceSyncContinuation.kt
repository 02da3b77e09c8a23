/*
 * Holds the suspended state of LocationRepository.syncDeliveryDates. On resume, invokeSuspend
 * stores the incoming result, sets the sign bit of label to mark a resumption, and calls that
 * method again with itself, passing zone as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of [LocationRepository.syncDeliveryDates]. */
internal class BalanceSyncContinuation(
    val owner: LocationRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.syncDeliveryDates(
            zone = null,
            continuation = this,
        )
    }
}
