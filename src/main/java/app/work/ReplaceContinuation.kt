// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes PassengerFormArgs.replace with itself, passing null and 0 where the
 * first call took a context and an index.
 */
class ReplaceContinuation(@JvmField val cacheEntry: PassengerFormArgs, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    var spec: WorkSpec? = null
    var workId: String? = null
    var tags: Array<String>? = null
    var index: Int = 0
    var count: Int = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // The sign bit flags this call as a resume.
        this.label = this.label or Integer.MIN_VALUE
        return PassengerFormArgs.replace(cacheEntry, null, 0, this)
    }
}
