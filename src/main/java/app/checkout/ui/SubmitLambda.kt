/*
 * Runs one checkout action chosen by variant. Variant 2 validates the form, then either reports
 * errors, opens delivery details or launches variant 0. Variant 0 starts the purchase that matches
 * the voucher type once the user is logged in. Variant 1 restores focus and the keyboard, and any
 * other variant refreshes the vouchers.
 */
package app.checkout.ui

import com.symelix.qwilihub.R
import encoding.NavArgEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import lambdas.ViewModelArgLambda
import lambdas.ViewModelLambda
import app.biometric.NavRoute
import utils.PhoneNumbers
import routing.RouteBuilder
import app.money.StringHelper
import uistate.KeyboardVisibilityEvent
import uistate.LoadingState
import uistate.RequestFocusEvent

class SubmitLambda(
    private val viewModel: CheckoutViewModel2,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // A second submit while LoadingState is shown does nothing, so a purchase is not
                // started twice.
                if (viewModel.uiState.value == LoadingState) {
                    return
                }
                if (viewModel.sessionManager.isLoggedIn()) {
                    // The branch uses ordinal positions, so reordering the VoucherTypeId constants
                    // changes which purchase path runs.
                    when (viewModel.voucherTypeId.ordinal) {
                        1 -> viewModel.runCoroutine(ViewModelLambda(viewModel, 19))
                        2 -> viewModel.runCoroutine(PurchaseLambda(viewModel, 1))
                        else -> viewModel.runCoroutine(PurchaseLambda(viewModel, 0))
                    }
                } else {
                    // A logged-out user is sent to authentication and nothing is submitted.
                    viewModel.navigateToAuthentication()
                }
            }
            1 -> {
                val events = viewModel.eventChannel
                events.send(RequestFocusEvent(viewModel.focusedTextField.name))
                // Gives the field time to take focus before the keyboard is shown
                delay(250L)
                events.send(KeyboardVisibilityEvent(true))
            }
            2 -> {
                val phone = viewModel.recipient.value.text
                val phoneError = if (!PhoneNumbers.isValid(phone, "27")) {
                    R.string.error_phone
                } else {
                    null
                }
                // Only a count that was never set counts here. A count of 0 passes, and the error
                // also needs the amount to be empty after formatting is stripped.
                val voucherCountError = if (viewModel.voucherCount.value == null && viewModel.requiresVoucherCount) {
                    val amount = viewModel.amount.value.text
                    if (StringHelper.stripFormatting(amount).isEmpty()) {
                        R.string.error_required_voucher_count
                    } else {
                        null
                    }
                } else {
                    null
                }
                val voucherError = if (viewModel.selectedVoucherId.value.isEmpty() || viewModel.selectedVoucher.value == null) {
                    R.string.error_required_voucher
                } else {
                    null
                }
                // Errors is null only when all three checks pass.
                val errors = if (phoneError == null && voucherCountError == null && voucherError == null) {
                    null
                } else {
                    ValidationErrors(phoneError, voucherCountError, voucherError)
                }
                if (errors != null) {
                    // The errors are handed on and the method returns, so there is no focus
                    // change, navigation or submission.
                    viewModel.runCoroutine(ViewModelArgLambda(viewModel, errors, 24))
                    return
                }
                // Focus and the keyboard are cleared before submitting or navigating away.
                viewModel.clearFocus()
                if (viewModel.deliveryDetails != null || !viewModel.args.requiresDeliveryDetails) {
                    // The submission runs as a separate coroutine through variant 0, which applies
                    // the loading and login checks itself.
                    viewModel.runCoroutine(SubmitLambda(viewModel, 0))
                } else {
                    val defaultContactNumber = viewModel.recipient.value.text
                    // The literal placeholder text and the empty string each get a special marker
                    // value. Any other number is encoded before it goes into the query.
                    val route: NavRoute = RouteBuilder.build(
                        "delivery-details?defaultContactNumber=" + if (defaultContactNumber == "{defaultContactNumber}") {
                            "%02def%03" + NavArgEncoder.encode(defaultContactNumber)
                        } else if (defaultContactNumber.isEmpty()) {
                            "%02%03"
                        } else {
                            NavArgEncoder.encode(defaultContactNumber)
                        }
                    )
                    viewModel.navigateTo(route)
                }
            }
            else -> viewModel.storeRepository.refreshVouchers()
        }
    }
}
