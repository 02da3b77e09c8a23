/*
 * Serves as a suspending task body that collects the event flow into an EventCollector, passing
 * selector 0 when caseIndex is 0 and 1 for any other value.
 */
package app.auth2

import app.actions.DataHolder
import events.EventFlow
import results.ResultRecipientRegistry
import tasks.TaskScope

class SuspendSwitchLambda(
    val flow: EventFlow,
    val dataHolder: DataHolder,
    val registry: ResultRecipientRegistry,
    val caseIndex: Int,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(p1: TaskScope) {
        when (caseIndex) {
            0 -> flow.collect(EventCollector(dataHolder, registry, 0))

            else -> flow.collect(EventCollector(dataHolder, registry, 1))
        }
    }
}
