// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that re-enters PassengerFormArgs.updateWorkerState with itself, passing null and 0
 * where the first call took a context and an index.
 */
class WorkerStateContinuation(@JvmField val cacheEntry: PassengerFormArgs, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    var label: Int = 0
    /**
     * The fields from worker through retries are never set in this class; invokeSuspend writes
     * only result and label.
     */
    var worker: PassengerFormArgs? = null
    var spec: WorkSpec? = null
    var workId: String? = null
    var tags: Array<String>? = null
    var index: Int = 0
    var count: Int = 0
    var retries: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        this.label = this.label or Integer.MIN_VALUE
        return PassengerFormArgs.updateWorkerState(cacheEntry, null, 0, this)
    }
}
