/*
 * Serves as a no-argument callback that starts an ApproveAgentContinuation coroutine on the view
 * model.
 */
package insurance

import android.content.Context

class ServiceLaunchAction(
    private val onIntent: ShippingViewModel,
    private val context: Context,
    private val actionType: Int,
) : Function0<Unit> {
    override fun invoke() {
        // An actionType of 0 passes 2, and any other value passes 1.
        when (actionType) {
            0 -> onIntent.runCoroutine(ApproveAgentContinuation(onIntent, context, null, 2))
            else -> onIntent.runCoroutine(ApproveAgentContinuation(onIntent, context, null, 1))
        }
    }
}
