/*
 * Shows a snackbar, with the cancelled message when aHash is 0 and the general error for any other
 * value, then sends EnterEftAmountEvent through the view model.
 */
package app.payments.instanteft

import com.symelix.qwilihub.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ShowSnackbarLambda(
    @JvmField val `default`: InstantEftDepositEffectsViewModel,
    collector: Continuation<*>?,
    @JvmField val aHash: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = if (aHash == 0) {
            `default`.navigator.getString(R.string.transaction_cancelled)
        } else {
            `default`.navigator.getString(R.string.error_general)
        }
        `default`.showSnackbar(message)
        `default`.sendEvent(EnterEftAmountEvent())
    }
}
