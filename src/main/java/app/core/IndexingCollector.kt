/*
 * Tags each value with a fixed index: mode 0 wraps a PageHint and re-emits it to a collector, and
 * any other mode sends an IndexedValue into a channel.
 */
package app.core

import app.channel.EventChannel
import app.coroutines.CoroutineHelpers
import app.flow.Collector

class IndexingCollector(
    val index: Int,
    val mode: Int,
    val delegate: Any?
) : Collector {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val indexing = IndexedHint(index, value as PageHint)
                (delegate as Collector).emit(indexing)
            }
            else -> {
                val channel = delegate as EventChannel
                val emittedIndex = index
                val emittedValue = value
                val indexed = IndexedValue<Any?>(emittedIndex, emittedValue)
                channel.send(indexed)
                // Yields after each send so other coroutines get a chance to run.
                CoroutineHelpers.yieldNow()
            }
        }

    }
}
