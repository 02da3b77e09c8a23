/*
 * Handles an ActionResult for DataPageViewModel: success does nothing, failure starts a
 * PurchaseLambda through runCoroutine with 4 when mode is 0 and 1 for any other mode, and any
 * other result type throws NoWhenBranchMatchedException.
 */
package app.bundles.ui

import app.result.ActionResult
import app.result.ActionResultFailure
import app.result.ActionResultSuccess
import kotlin.NoWhenBranchMatchedException

class ResultDispatchHandler(val viewModel: DataPageViewModel, val mode: Int) : (ActionResult) -> Unit {
     override operator fun invoke(result: ActionResult) {
        when (mode) {
            0 -> when (result) {
                is ActionResultSuccess -> return
                is ActionResultFailure -> viewModel.runCoroutine(PurchaseLambda(viewModel, null, 4))
                else -> throw NoWhenBranchMatchedException()
            }
            else -> when (result) {
                is ActionResultSuccess -> return
                is ActionResultFailure -> viewModel.runCoroutine(PurchaseLambda(viewModel, null, 1))
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
