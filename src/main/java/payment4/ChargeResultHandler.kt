/*
 * Receives either a charge response or an error, depending on kind. Kinds 0, 2, 4 and 6 pass the
 * ChargeResponse and params to ChargeManager.handleChargeResponse. Every other kind reports the
 * Throwable against params.e through the observer. The cast fails if the value does not match the
 * kind.
 */
package payment4

import chargecallback.ChargeHolder
import rollouts.encoding.ChargeManager
import co.paystack.android.api.model.ChargeResponse
import co.paystack.android.api.request.ChargeParams

class ChargeResultHandler(
    val observer: ChargeHolder,
    val params: ChargeParams,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 2, 4, 6 -> {
                val result = value as ChargeResponse
                val manager = observer.chargeManager as ChargeManager
                ChargeManager.handleChargeResponse(manager, params, result)
                manager.listener.javaClass
            }
            else -> {
                val throwable = value as Throwable
                val ref = params.e
                observer.reportError(ref, throwable)
            }
        }
    }
}
