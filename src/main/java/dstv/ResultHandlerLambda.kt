/*
 * Handles an `ActionResult` for `DstvPaymentsViewModel`. Both index branches act the same way. A
 * success launches `PaymentPurchaseCoroutine` with index 2 through the owner's `runCoroutine`. A
 * failure leads to no action.
 */
package dstv

import app.payments.PaymentPurchaseCoroutine
import app.result.ActionResult
import app.result.ActionResultFailure
import app.result.ActionResultSuccess

class ResultHandlerLambda(val owner: DstvPaymentsViewModel, val index: Int): (ActionResult) -> Unit {

    override fun invoke(result: ActionResult) {
        when (index) {
            0 -> {
                when (result) {
                    is ActionResultFailure -> {
                    }
                    is ActionResultSuccess -> {
                        // The purchase step runs inside the owner's coroutine handling rather than
                        // in this callback.
                        owner.runCoroutine(PaymentPurchaseCoroutine(owner, null, 2))
                    }
                }
            }
            else -> {
                when (result) {
                    is ActionResultFailure -> {
                    }
                    is ActionResultSuccess -> {
                        owner.runCoroutine(PaymentPurchaseCoroutine(owner, null, 2))
                    }
                }
            }
        }
    }
}
