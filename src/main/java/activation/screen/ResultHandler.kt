/*
 * Serves as a callback on action results for ActivationViewModel: a success does nothing, and a
 * failure makes the owner run a BaseViewModelCoroutine.
 */
package activation.screen

import base.BaseViewModelCoroutine
import result.ActionResult

class ResultHandler(
    val owner: ActivationViewModel,
    val kind: Int
) : Function1<ActionResult, Unit> {
    override fun invoke(result: ActionResult) {
        // Both kind branches behave identically, so kind has no effect on the outcome.
        when (this.kind) {
            0 -> {
                when (result) {
                    is ActionResult.Success -> {}
                    is ActionResult.Failure -> { owner.runCoroutine(BaseViewModelCoroutine(owner, null, 7)) }
                }
            }
            else -> {
                when (result) {
                    is ActionResult.Success -> {}
                    is ActionResult.Failure -> { owner.runCoroutine(BaseViewModelCoroutine(owner, null, 7)) }
                }
            }
        }
    }
}
