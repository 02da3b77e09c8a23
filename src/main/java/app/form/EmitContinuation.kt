/*
 * Resumes a suspended AuthEventCollector.emit call: invokeSuspend records the resume value, marks
 * the label and calls emit again with null and this object as its continuation.
 */
package app.form

import app.dispatch2.AuthEventCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.symelix.qwilihub.common.BaseViewModel

class EmitContinuation(
    @JvmField val flowCollector: AuthEventCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var collectorState: BaseViewModel? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The OR changes only the sign bit and keeps the lower label bits, so a label of 1 becomes
        // Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        return flowCollector.emit(null, this)
    }
}
