/*
 * Resume point for ProductInventoryRepository.autocompletePlaces: it records the resumed value,
 * flags label, and hands this continuation back to autocompletePlaces, so label and result survive
 * between suspension and resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerResultContinuation(val owner: ProductInventoryRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption.
        this.label = this.label or (Integer.MIN_VALUE)

        return owner.autocompletePlaces(
            null, this)
    }

}
