/*
 * Keeps label and result for SwitchingSuspendLambda.addTripToCart between suspension and
 * resumption. Each resume stores the incoming value, sets label's sign bit, and calls
 * addTripToCart again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation(val owner: SwitchingSuspendLambda, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption.
        this.label = this.label or (Integer.MIN_VALUE)

        return owner.addTripToCart(
            null, null, null, this)
    }

}
