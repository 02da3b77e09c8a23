/*
 * Handles the result of starting a transaction. Kinds 0 and 2 give the TransactionInitResponse to
 * the observer. Every other kind logs the Throwable under tag "c0" and passes it to
 * ChargeManager.handleError with the observer's charge manager.
 */
package payment4

import android.util.Log
import rollouts.encoding.ChargeManager
import checkout.CanvasBlock
import co.paystack.android.api.model.TransactionInitResponse

class PaymentInitHandler(
    val observer: CanvasBlock,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 2 -> {
                val result = value as TransactionInitResponse
                observer.onTransactionInit(result)
            }
            else -> {
                val throwable = value as Throwable
                Log.e("c0", throwable.message, throwable)
                ChargeManager.handleError(observer.chargeManager as ChargeManager, throwable)
            }
        }
    }
}
