/*
 * Wraps another flow so that each collector is decorated with index: mode 0 adds an
 * IndexingCollector, and other modes add a CountingCollector.
 */
package app.core

import app.flow.Collector
import app.flow.CountingCollector
import app.flow.EventFlow
import kotlin.jvm.internal.Ref

class TransformingFlow(
    val source: EventFlow,
    val index: Int,
    val mode: Int
) : EventFlow {
    override suspend fun collect(collector: Collector) {
        when (mode) {
            // Mode 0 requires source to be another TransformingFlow, otherwise the cast fails.
            0 -> {
                (source as TransformingFlow).collect(
                    IndexingCollector(index, 0, collector)
                )
            }
            else -> {
                val ref = Ref.IntRef()
                val counting = CountingCollector(ref, index, collector)
                source.collect(counting)
            }
        }
    }

}
