/*
 * Collects owner's state source through a TransformedFlow and passes each result on to the given
 * collector by way of IndexedCollector.
 */
package app.core

import app.compose.runtime.SuspendActions
import app.flow.Collector
import app.flow.StateSource
import app.flow.TransformedFlow
import app.shared.SharedState
import kotlin.jvm.internal.Ref

class CollectLambda(val owner: SharedState) : suspend (Collector) -> Unit {
    override suspend fun invoke(collector: Collector) {
        val ref = Ref.IntRef()
        // Each invoke makes a fresh ref starting at Int.MIN_VALUE, so every collection begins from
        // that value.
        ref.element = Int.MIN_VALUE
        val c1 = owner.source as StateSource
        val b = SuspendActions(2, null, 1)
        val v = TransformedFlow(c1, b, 3)
        val c = IndexedCollector(ref, collector)
        v.collect(c)
    }
}
