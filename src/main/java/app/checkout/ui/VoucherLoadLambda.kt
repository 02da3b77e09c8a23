/*
 * Starts voucher work for a CheckoutViewModel, chosen by caseId. Case 0 loads vouchers from the
 * payment repository, filtered to WiFi when voucherType is WIFI, and observes the result forever
 * through a SourceObserver that wraps a CheckoutCallback. Any other case launches a CheckoutTask.
 */
package app.checkout.ui

import app.coroutine.AppDispatchers
import app.coroutine.CoroutineLauncher
import app.coroutine.TaskScope
import com.symelix.qwilihub.ui.sell.vouchers.VoucherTypeId
import observers.SourceObserver

class VoucherLoadLambda(
    private val caseId: Int,
    private val viewModel: CheckoutViewModel,
) {
    suspend operator fun invoke(scope: TaskScope) {
        when (caseId) {
            0 -> {
                val flowResult =
                    viewModel.paymentRepository.loadVouchers(
                        viewModel.voucherType == VoucherTypeId.WIFI,
                    )
                val callback = CheckoutCallback(viewModel, 3)
                flowResult.observeForever(
                    SourceObserver(flowResult, callback),
                )
            }
            else -> {
                // The task runs on the background dispatcher, in a scope obtained from the view
                // model rather than from the TaskScope passed in.
                CoroutineLauncher.launch(
                    androidx.lifecycle.e1_2.j(viewModel),
                    AppDispatchers.background,
                    null,
                    CheckoutTask(viewModel, null, 2),
                    2,
                )
            }
        }
    }
}
