/*
 * Builds the confirmation route shown before a payment, choosing the owning view model's type by
 * an integer kind. It formats a message with the amount and, for some kinds, a fee. Kind 0 works
 * out the fee amount itself from the percentage flag, while kinds 2 to 6, and kind 1 when not
 * water, use AmountState.fee on that view model's state. The route is built from the text and
 * passed to navigateTo on the same view model. owner must match the type that kind expects, or the
 * cast throws ClassCastException.
 */
package app.checkout

import app.airtime.PaymentViewModel
import app.billpay.ui.BillPaymentViewModel
import app.bundles.ui.DataPageViewModel
import app.core4.AppUtils
import app.customerform.ProfileEditViewModel
import dstv.DstvPaymentsViewModel
import com.symelix.qwilihub.common.BaseViewModel
import app.functional.UtilityViewModel
import app.navigation2.Routes
import app.payments.PaymentConfirmViewModel
import app.points.TransferViewModel
import com.symelix.qwilihub.R
import wallet.AmountState

class TransactionConfirmCoroutine(
    val owner: BaseViewModel,
    val amount: Double,
    val kind: Int,
) {
    suspend fun confirm() {
        when (kind) {
            0 -> {
                // Reads the amount flow's current value, so the fee reflects whatever state is set
                // when confirm runs.
                val vm = owner as AmountEntryViewModel
                val fee = AppUtils.applyFee(amount, vm.amount.value)
                val st = vm.amount.value
                // A percentage fee scales with the amount: 20000 with feeValue 2 gives 20000 * 2 /
                // 100 = 400. A flat feeValue is used as is, whatever the amount.
                val feeAmt = if (st.isPercentage)
                    amount * st.feeValue / 100
                else
                    st.feeValue
                // The format arguments go in the order applyFee result, entered amount, fee
                // amount, matching the with-fee string.
                vm.navigateTo(
                    Routes.instance.buildRoute(vm.resources.format(R.string.loan_confirmation_text_with_fee, fee, amount, feeAmt))
                )
            }
            1 -> {
                val vm = owner as UtilityViewModel
                // Water payments show the plain text with only the amount, and they skip both fee
                // calculations.
                val msg = if (vm.isWater.value) {
                    vm.strings.format(R.string.transaction_confirmation_text, amount)
                } else {
                    vm.strings.format(
                        R.string.transaction_confirmation_text_with_fee,
                        AppUtils.applyFee(amount, vm.stateSnapshot.value),
                        amount,
                        AmountState.fee(vm.stateSnapshot.value)
                    )
                }
                vm.navigateTo(Routes.instance.buildRoute(msg))
            }
            2 -> {
                val vm = owner as PaymentViewModel
                val fee = AppUtils.applyFee(amount, vm.amountState.value)
                vm.navigateTo(
                    Routes.instance.buildRoute(
                        vm.stringProvider.format(R.string.transaction_confirmation_text_with_fee, fee, amount, AmountState.fee(vm.amountState.value))
                    )
                )
            }
            3 -> {
                val vm = owner as BillPaymentViewModel
                val fee = AppUtils.applyFee(amount, vm.state.value)
                vm.navigateTo(
                    Routes.instance.buildRoute(
                        vm.analyticsTracker.format(R.string.transaction_confirmation_text_with_fee, fee, amount, AmountState.fee(vm.state.value))
                    )
                )
            }
            4 -> {
                val vm = owner as DataPageViewModel
                val fee = AppUtils.applyFee(amount, vm.inputStateAlias.value)
                vm.navigateTo(
                    Routes.instance.buildRoute(
                        vm.resourceProvider.format(R.string.transaction_confirmation_text_with_fee, fee, amount, AmountState.fee(vm.inputStateAlias.value))
                    )
                )
            }
            5 -> {
                val vm = owner as DstvPaymentsViewModel
                val fee = AppUtils.applyFee(amount, vm.focusState.value)
                vm.navigateTo(
                    Routes.instance.buildRoute(
                        vm.analytics.format(R.string.transaction_confirmation_text_with_fee, fee, amount, AmountState.fee(vm.focusState.value))
                    )
                )
            }
            6 -> {
                val vm = owner as ProfileEditViewModel
                val fee = AppUtils.applyFee(amount, vm.state.value)
                vm.navigateTo(
                    Routes.instance.buildRoute(
                        vm.stringProvider.format(R.string.transaction_confirmation_text_with_fee, fee, amount, AmountState.fee(vm.state.value))
                    )
                )
            }
            // Transfers always use the text without a fee.
            7 -> {
                val vm = owner as TransferViewModel
                vm.navigateTo(
                    Routes.instance.buildRoute(vm.paymentRepository.format(R.string.transaction_confirmation_text, amount))
                )
            }
            else -> {
                // Any kind outside 0 to 7 falls here, so an unexpected kind is cast to
                // PaymentConfirmViewModel rather than being rejected.
                val vm = owner as PaymentConfirmViewModel
                vm.navigateTo(
                    Routes.instance.buildRoute(vm.authService.format(R.string.transaction_confirmation_text, amount))
                )
            }
        }
    }
}
