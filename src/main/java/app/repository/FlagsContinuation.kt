/*
 * Resumption state for MtnWifiRepository.purchaseBundle. The resume path stores the delivered
 * value, flags label and calls purchaseBundle again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlagsContinuation(val owner: MtnWifiRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var label: Int = 0

    /**
     * firstArg, flagOne, flagTwo and timestamp are slots that purchaseBundle can fill before
     * suspending and read back after resuming.
     */
    var firstArg: Any? = null

    var flagOne: Boolean = false

    var flagTwo: Boolean = false

    var timestamp: Long = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks the call as a resumption.
        this.label = this.label or (Integer.MIN_VALUE)

        return owner.purchaseBundle(null, false, null, 0L, false, null, this)
    }

}
