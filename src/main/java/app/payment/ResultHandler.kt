/*
 * Reacts to an ActionResult. Success does nothing, while failure launches PaymentActionCoroutine
 * in mode 1, which sends an unauthenticated user to authentication or otherwise starts a purchase.
 */
package app.payment

import app.result.ActionResult
import app.result.ActionResultFailure
import app.result.ActionResultSuccess

class ResultHandler(
    private val viewModel: PaymentViewModel,
    private val mode: Int
) : (ActionResult) -> Unit {
    override fun invoke(result: ActionResult) {
        when (result) {
            is ActionResultSuccess -> {
            }
            is ActionResultFailure -> {
                viewModel.runCoroutine {
                    PaymentActionCoroutine(viewModel, 1).run()
                }
            }
        }
    }
}
