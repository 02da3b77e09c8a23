/*
 * Deferred call to the PaystackApi held in holder. Kind 0 requests an inline checkout with params,
 * and any other kind validates the card.
 */
package payment4

import paystack.network.PaystackApi
import app.actions.DataHolder

class CacheLookupAction(
    val holder: DataHolder,
    val params: LinkedHashMap<String, Any?>,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (holder.value as PaystackApi).requestInlineCheckout(params)
            else -> (holder.value as PaystackApi).validateCard(params)
        }
    }
}
