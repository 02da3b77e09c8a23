/*
 * Declares one suspending checkout call that sends a string-keyed request map to the
 * inline-checkout path and returns a TransactionInitResponse.
 */
package checkout.api

import com.norbedor.checkout.data.remote.TransactionInitResponse
import com.ixsaza.moshi.adapters.Wrapped
import p30.f_2
import p30.u_2

interface CheckoutApi {

    @f_2("/checkout/request_inline")
    @Wrapped(path = ["data"])
    suspend fun requestInlineCheckout(
        @u_2 request: Map<String, Any>
    ): TransactionInitResponse
}
