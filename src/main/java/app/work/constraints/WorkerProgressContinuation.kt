/*
 * Holds the suspended state of ConstraintTrackingWorker.e. On resume it stores the delivered
 * value, sets the sign bit of label to mark a resume, and calls e again with itself. tracker and
 * session are fields that e can fill to keep values across a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work.constraints

import androidx.work.impl.workers.ConstraintTrackingWorker
import app.coroutine2.CoroutineSession
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of ConstraintTrackingWorker.e. */
internal class WorkerProgressContinuation(
    private val worker: ConstraintTrackingWorker,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var tracker: ConstraintTrackingWorker? = null
    var session: CoroutineSession? = null

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return ConstraintTrackingWorker.e(worker, this)
    }
}
