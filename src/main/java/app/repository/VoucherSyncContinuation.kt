/*
 * Holds the suspended state of BillRepository.syncUserBillers. On resume, invokeSuspend records
 * the result, sets the sign bit of label to mark a resumption, and calls syncUserBillers again
 * with itself, passing syncing and finished as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of [BillRepository.syncUserBillers]. */
internal class VoucherSyncContinuation(
    val owner: BillRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.syncUserBillers(
            syncing = null,
            finished = null,
            continuation = this,
        )
    }
}
