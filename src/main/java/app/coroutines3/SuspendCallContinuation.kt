/*
 * Continuation for MultiHandler.fetchIpAddress: on resumption it stores the result, sets the top
 * bit of label and calls fetchIpAddress again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines3

import app.coroutine2.MultiHandler
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation(val owner: MultiHandler, completion: ContinuationImpl?): ContinuationImpl(completion){
    var result: Any? =null;
    var label: Int =0;
    override fun invokeSuspend(p: Result<Any?>): Any?{
        result = p;
        this.label = (label or Int.MIN_VALUE);
        return owner.fetchIpAddress(this);
    };

}
