/*
 * Starts hint collection for one paging direction of a PageSnapshot. Under the state holder's lock
 * it reads the current state and builds a PrefixedFlow of the prepend or append generations,
 * prefixed by a LocationRepository over that state. It then unlocks and passes the flow to
 * PageSnapshot.collectHints with the matching event type.
 */
package app.core

import app.coroutine.CoroutineScope
import app.flow.PrefixedFlow
import app.flow.StateFlows

/** Case 0 collects with [EventType.PREPEND], any other case with [EventType.APPEND]. */
public class PageInsertLambda(public val outer: PageSnapshot, public val caseIndex: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val outer = this.outer
                val prependState = outer.stateHolder
                val stateMut = prependState.lock
                // The lock is held only while the state is read and the flow is built; finally
                // unlocks even if that throws, and collection runs after the lock is released.
                stateMut.lock()
                val downstreamFlow = try {
                    val snapshotState = prependState.state
                    val generations = StateFlows.asFlow(snapshotState.prependGenerations)
                    PrefixedFlow(LocationRepository(snapshotState, null, 1), generations)
                } finally {
                    stateMut.unlock(null)
                }
                PageSnapshot.collectHints(outer, downstreamFlow, EventType.PREPEND)
            }
            else -> {
                val outer = this.outer
                val appendState = outer.stateHolder
                val stateMut = appendState.lock
                stateMut.lock()
                val downstreamFlow = try {
                    val snapshotState = appendState.state
                    val generations = StateFlows.asFlow(snapshotState.appendGenerations)
                    // Same steps as the prepend case except the generations source, the 0 passed
                    // to LocationRepository and the APPEND event type.
                    PrefixedFlow(LocationRepository(snapshotState, null, 0), generations)
                } finally {
                    stateMut.unlock(null)
                }
                PageSnapshot.collectHints(outer, downstreamFlow, EventType.APPEND)
            }
        }
    }
}
