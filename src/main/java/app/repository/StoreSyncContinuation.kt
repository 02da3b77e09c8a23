/*
 * Holds the suspended state of BillRepository.syncBillers. On resume, invokeSuspend saves the
 * incoming result, sets the sign bit of label to mark a resumption, and calls syncBillers again
 * with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of [BillRepository.syncBillers]. */
internal class StoreSyncContinuation(
    val owner: BillRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.syncBillers(this)
    }
}
