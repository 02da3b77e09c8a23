/*
 * Callback that reacts to an ActionResult: a success is ignored, while a failure makes the host
 * view model run a UtilityActionLambda built with index 1.
 */
package app.functional

import app.result.ActionResult
import app.result.ActionResultFailure
import app.result.ActionResultSuccess

class CoroutineResultHandler(
    private val host: UtilityViewModel,
    private val switchIndex: Int
) : (ActionResult)->Unit {
    override fun invoke(result: ActionResult) {
        when(switchIndex) {
            0 -> handleResult(result)
            else -> handleResult(result)
        }
    }

    private fun handleResult(result: ActionResult) {
        when(result) {
            is ActionResultSuccess -> {}
            is ActionResultFailure -> host.runCoroutine(UtilityActionLambda(host, null, 1))
        }
    }
}
