/*
 * Holds the suspended state of HelpRepository.syncHelpArticles. On resume, invokeSuspend stores
 * the result, sets the sign bit of label to mark a resumption, and calls syncHelpArticles again
 * with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of [HelpRepository.syncHelpArticles]. */
internal class WalletSyncContinuation(
    val owner: HelpRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.syncHelpArticles(this)
    }
}
