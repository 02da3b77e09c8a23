/*
 * Handles an ActionResult delivered to a PriceSummaryViewModel: a success is ignored, and a
 * failure makes the owner run TicketFlowCoroutine with code 17, whatever the kind.
 */
package app.booking

import app.ticketing.TicketFlowCoroutine
import yp.ActionResult
import yp.ActionResultFailure
import yp.ActionResultSuccess

class ResultCallback(val owner: PriceSummaryViewModel, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any argument that is not an ActionResult makes this cast throw ClassCastException.
        val result: ActionResult = p1 as ActionResult
        when (kind) {
            0 -> {
            when (result) {
                is ActionResultSuccess -> {}
                is ActionResultFailure -> owner.runCoroutine(TicketFlowCoroutine(owner, null, 17))
                else -> throw NoWhenBranchMatchedException()
            }
            }
            else -> {
            when (result) {
                is ActionResultSuccess -> {}
                is ActionResultFailure -> owner.runCoroutine(TicketFlowCoroutine(owner, null, 17))
                else -> throw NoWhenBranchMatchedException()
            }
            }
        }
        return Unit
    }
}
