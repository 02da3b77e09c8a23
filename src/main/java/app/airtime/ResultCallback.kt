/*
 * Turns a prompt result into an action on PaymentViewModel. PromptConfirmed runs PurchaseCoroutine
 * kind 1, the purchase, and PromptDismissed does nothing.
 */
package app.airtime

import yp.PromptConfirmed
import yp.PromptDismissed
import yp.PromptResult

class ResultCallback(
    val viewModel: PaymentViewModel,
    val kind: Int
) : (PromptResult) -> Unit {
    override fun invoke(result: PromptResult) {
        when (kind) {
            // Both kind branches behave the same, so kind has no effect on the outcome.
            0 -> when (result) {
                is PromptDismissed -> Unit
                is PromptConfirmed -> viewModel.runCoroutine(PurchaseCoroutine(viewModel, 1))
            }
            else -> when (result) {
                is PromptDismissed -> Unit
                is PromptConfirmed -> viewModel.runCoroutine(PurchaseCoroutine(viewModel, 1))
            }
        }
    }
}
