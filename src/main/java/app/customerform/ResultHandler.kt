/*
 * Turns an ActionResult into view model work: success is ignored and failure launches
 * SuspendTaskLambda with code 3 on the WifiBundleViewModel.
 */
package app.customerform

import app.events2.SuspendTaskLambda
import yp.ActionResult
import yp.ActionResultFailure
import yp.ActionResultSuccess

internal class ResultHandler(
    private val target: WifiBundleViewModel,
    private val branch: Int
) : (ActionResult) -> Unit {
    override fun invoke(result: ActionResult) {
        // Both branch values give the same handling.
        if (branch == 0) {
            when (result) {
                is ActionResultSuccess -> {}
                is ActionResultFailure -> target.runCoroutine(SuspendTaskLambda(target, null, 3))
            }
        } else {
            when (result) {
                is ActionResultSuccess -> {}
                is ActionResultFailure -> target.runCoroutine(SuspendTaskLambda(target, null, 3))
            }
        }
    }
}
