// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work

import app.tasks.InstanceIdStore
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for PassengerFormArgs.enqueue that carries its resume result, label and request
 * across a suspension.
 */
class EnqueueContinuation(@JvmField val cacheEntry: PassengerFormArgs, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    var request: InstanceIdStore? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Setting the sign bit marks this as a resume before enqueue is re-entered with this
        // object.
        this.label = this.label or Integer.MIN_VALUE
        return cacheEntry.enqueue(this)
    }
}
