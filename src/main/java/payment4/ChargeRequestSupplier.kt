/*
 * Deferred payment call built from ChargeParams and the PaystackApi in holder, read when invoke
 * runs. Kind 0 charges the card with a route built from the params fields plus a fixed source of
 * "android". Any other kind requeries the transaction identified by params.b.
 */
package payment4

import paystack.network.PaystackApi
import co.paystack.android.api.request.ChargeParams
import app.actions.DataHolder
import request.RouteBuilder

class ChargeRequestSupplier(
    val holder: DataHolder,
    val params: ChargeParams,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (holder.value as PaystackApi).chargeCard(
                RouteBuilder.build(
                    mapOf(
                        "clientdata" to params.a,
                        "handle"     to params.f,
                        "trans"      to params.b,
                        "last4"      to params.c,
                        "device"     to params.d,
                        "source"     to "android",
                    )
                )
            )
            else -> (holder.value as PaystackApi).requeryTransaction(params.b)
        }
    }
}
