/*
 * Stores the value it is resumed with, then emits null to the wrapped collector and returns what
 * emit returns.
 */
package app.phone2

import app.core.LoadStateCollector

class FlowCollectContinuation2(private val flowCollector: LoadStateCollector) {
    private var resumeValue: Any? = null

    suspend fun invokeSuspend(obj: Any?): Any? {
        this.resumeValue = obj
        return this.flowCollector.emit(null)
    }
}
