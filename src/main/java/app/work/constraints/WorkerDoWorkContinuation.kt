/*
 * Holds the suspended state of ConstraintTrackingWorker.d. On resume it keeps the delivered value
 * in result, sets the sign bit of label to mark a resume, and calls d again with itself and three
 * null arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work.constraints

import androidx.work.impl.workers.ConstraintTrackingWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of ConstraintTrackingWorker.d. */
internal class WorkerDoWorkContinuation(
    private val worker: ConstraintTrackingWorker,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return ConstraintTrackingWorker.d(worker, null, null, null, this)
    }
}
