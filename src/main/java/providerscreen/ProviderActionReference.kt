/*
 * Invokes a view-model action chosen by dispatchKind. With 0, the argument is cast to ServiceJson
 * and sent as an event on a ProviderViewModel receiver inside runCoroutine.
 */
package providerscreen

import app.ui.compose.LayoutSpec
import app.payment.PaymentViewModel
import com.symelix.qwilihub.data.remote.json.ServiceJson
import kotlin.jvm.internal.FunctionReferenceImpl

class ProviderActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val dispatchKind: Int
): FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)
, Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (dispatchKind) {
            0 -> {
                val json = p1 as ServiceJson
                val viewModel = this.receiver as ProviderViewModel
                viewModel.runCoroutine { viewModel.sendEvent(json) }
            }

            else -> {
                val spec = p1 as LayoutSpec
                val viewModel = this.receiver as PaymentViewModel
                viewModel.layoutSpecs.submit(spec)
            }
        }
    }
}
