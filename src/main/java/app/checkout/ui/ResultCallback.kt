/*
 * Turns results handed to the checkout screen into view model calls. The kind chosen at
 * construction decides which result shape invoke expects and which purchase step it starts through
 * runCoroutine.
 */
package app.checkout.ui

import app.address.DeliveryDetails
import com.symelix.qwilihub.data.local.entities.Store
import com.ramcosta.composedestinations.result.NavResult

/**
 * Callback shared by the checkout screen: kinds 0 to 2 handle navigation results,
 * any other kind handles a loaded list of stores.
 */
class ResultCallback(
    private val viewModel: CheckoutViewModel2,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a callback of kind 0 to 2 receives anything other than a
                // NavResult.
                val navResult = result as NavResult<*>
                when (navResult) {
                    is NavResult.Canceled -> { }
                    is NavResult.Value -> {
                        // The delivery details are stored on the view model before buyVoucher is
                        // launched.
                        val deliveryDetails = navResult.value as DeliveryDetails
                        viewModel.deliveryDetails = deliveryDetails
                        viewModel.runCoroutine { viewModel.buyVoucher() }
                    }
                }
            }
            1 -> {
                val navResult = result as NavResult<*>
                when (navResult) {
                    is NavResult.Canceled -> { }
                    is NavResult.Value -> {
                        // The Boolean carried by the login result is not read, so any returned
                        // value starts the purchase.
                        viewModel.runCoroutine { viewModel.buyVoucher() }
                    }
                }
            }
            2 -> {
                val navResult = result as NavResult<*>
                when (navResult) {
                    is NavResult.Canceled -> { }
                    is NavResult.Value -> {
                        viewModel.runCoroutine { viewModel.confirmPurchase() }
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val store = (result as List<Store>).firstOrNull()
                // An empty list does nothing. For a list of two stores, only the first store's
                // name is used to load vouchers.
                if (store != null) {
                    val storeName: String = store.store_name
                    viewModel.runCoroutine { viewModel.getStoreVouchers(storeName) }
                }
            }
        }
    }
}
