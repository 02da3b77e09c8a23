/*
 * Builds a flow by wrapping the function in a FlowBuilderLambda with the context and
 * DispatchMode.DEFAULT, then passes it to p1_2.n to get the returned FlowHandle.
 */
package app.coroutine2

import androidx.datastore.preferences.protobuf.p1_2
import app.coroutine.DispatchMode
import async.FlowHandle
import flows.FlowBuilderLambda
import kotlin.coroutines.CoroutineContext

object FlowFactory {
    fun createFlow(context: CoroutineContext, function: Function2<*, *, *>): FlowHandle {
        return p1_2.n(
            FlowBuilderLambda(
                context,
                DispatchMode.DEFAULT,
                function as Function2<Any?, Any?, Any?>
            )
        )
    }
}
