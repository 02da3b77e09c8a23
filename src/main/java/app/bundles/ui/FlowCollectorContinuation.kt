/*
 * Continuation used when AuthEventCollector.emit suspends: on resumption it stores the result,
 * sets the top bit of label and calls owner.emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bundles.ui

import app.events2.CoroutineScopeHolder
import app.dispatch2.AuthEventCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowCollectorContinuation(val owner: AuthEventCollector, completion: Continuation<Any?>?): ContinuationImpl(completion){
    var collectorState: CoroutineScopeHolder?=null;
    var value: Any?=null;
    var label: Int=0;
    override fun invokeSuspend(p: Result<Any?>): Any?{
        value = p;
        this.label = (label or Int.MIN_VALUE);
        return owner.emit(null, this);
    };

}
