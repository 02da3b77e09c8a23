/*
 * Holds the suspended state of a VouchersEventCollector emit call: the collector, the event in
 * progress, the last resume result and the step label. On resumption it stores the result and
 * calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.checkout.ui

import app.events.CollectedEvent
import app.sell.VouchersEventCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class VouchersCollectContinuation(
    @JvmField val collector: VouchersEventCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    @JvmField var pendingEvent: CollectedEvent? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit keeps the saved step in the low bits while flagging this
        // continuation as being resumed.
        label = label or Int.MIN_VALUE
        // Re-enters emit with this continuation so that its state machine resumes.
        val emit = collector::emit as Function2<Any?, Continuation<Any?>, Any?>
        return emit.invoke(null, this)
    }
}
