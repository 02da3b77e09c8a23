/*
 * Turns flowAction into a snapshot flow and collects it through an ApproveAgentContinuation that
 * shares a fresh ObjectRef, the coroutine scope and collector.
 */
package app.ui3

import app.coroutine.CoroutineScope
import app.compose.runtime.ComposeHelpers
import kotlin.jvm.internal.Ref

class CollectingSuspendLambda(
    val flowAction: Function0<*>,
    val collector: Function2<*, *, *>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val ref = Ref.ObjectRef<Any?>()
        val flow = ComposeHelpers.snapshotFlow(flowAction)
        flow.collect(ApproveAgentContinuation(ref, coroutineScope, collector))
    }
}
