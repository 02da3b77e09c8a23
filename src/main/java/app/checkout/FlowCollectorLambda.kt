/*
 * A coroutine body that collects flow by passing it a FormEventCollector built from session,
 * source, config and index.
 */
package app.checkout

import kotlinx.coroutines.CoroutineScope
import o4.e3_2
import s3.r_2

class FlowCollectorLambda(
    private val flow: lx.i_2,
    private val session: e3_2,
    private val source: s3.i_2,
    private val config: r_2,
    private val index: Int
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.c(FormEventCollector(session, source, config, index))
    }
}
