/*
 * Runs one voucher purchase for CheckoutViewModel2, with the kind chosen at construction time
 * picking the digital or the wifi flow. Each flow reads the selected voucher, phone number,
 * quantity, balance choice and reference from the view model, then calls the store repository. The
 * result is turned into UI state, and the flow may also show a snackbar, call onError, navigate to
 * a success modal, or record a tracking event. uiState is set to PayoutType before the request, so
 * any result other than Success or Failure leaves it there.
 */
package app.checkout.ui

import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.RedeemVoucherResponse
import com.symelix.qwilihub.data.remote.json.SpendResponse
import com.symelix.qwilihub.ui.sell.SpendTypeId
import app.events2.AppContext
import app.events2.Failure
import app.events2.Success
import app.coroutines3.ConnectedState
import app.navigation2.SuccessModalRoute
import utils.PhoneNumbers
import app.ui.compose.ErrorState
import state.PayoutType
import app.ui.compose.SuccessState
import app.tracking.TikTokEventTracker

class VoucherPurchaseAction(val viewModel: CheckoutViewModel2, val kind: Int) {
    suspend fun invoke() {
        // Kind 0 runs the digital voucher flow, and every other value runs the wifi voucher flow.
        when (kind) {
            0 -> digitalVoucherPurchase()
            else -> wifiVoucherPurchase()
        }
    }

    private suspend fun digitalVoucherPurchase() {
        val vm = viewModel
        val voucherField = vm.selectedVoucher
        // When connectivity equals ConnectedState, only the "please connect" snackbar is shown and
        // no request is made.
        if (vm.connectivity.value == ConnectedState) {
            vm.showSnackbar(vm.sessionManager.getString(R.string.please_connect_to_data))
        } else {
            vm.uiState.value = PayoutType
            val repository = vm.storeRepository
            // The phone number is formatted with "27", and a missing voucher falls back to an
            // empty store name and a value of 0 cents.
            val phone = PhoneNumbers.formatInternational(vm.phoneNumber.value.value, "27")
            val value = voucherField.value
            val storeName = value?.store_name ?: ""
            val value1 = voucherField.value
            val valueInCents = value1?.value_in_cents ?: 0L
            // A null quantity is sent as 0.
            val quantity = vm.quantity.d() ?: 0
            val booleanValue = vm.useBalance.value
            val reference = vm.referenceId()
            when (val result = repository.redeemVoucher(phone, storeName, valueInCents, quantity, booleanValue, reference)) {
                is Success -> {
                    val response = result.value as RedeemVoucherResponse
                    // When the error text fails the bx.k_2.i0 check, the response is unsuccessful
                    // yet neither ErrorState nor onError is applied, so uiState stays PayoutType.
                    if (!response.success) {
                        if (!bx.k_2.i0(response.error)) {
                            vm.uiState.value = ErrorState(response.error, 6)
                            vm.onError()
                        }
                    } else {
                        // The success modal is opened with ActionLambda(0), which registers
                        // HomeRoute with the options flag set to false, and the purchase is then
                        // reported to the tracker.
                        vm.uiState.value = SuccessState(VouchersScreenUiState())
                        val route = SuccessModalRoute.instance.buildRoute(response.success_message)
                        vm.navigateTo(route, ActionLambda(0))
                        TikTokEventTracker.trackPurchase(vm.settings, "DigitalVoucherPurchase")
                    }
                }
                is Failure -> {
                    // A failed call shows the general error in a snackbar and sets an ErrorState
                    // whose message is empty.
                    vm.uiState.value = ErrorState("", 6)
                    val message = vm.sessionManager.getString(R.string.error_general)
                    vm.showSnackbar(message)
                    vm.onError()
                }
                else -> {}
            }
        }
    }

    private suspend fun wifiVoucherPurchase() {
        val vm = viewModel
        val voucherField = vm.selectedVoucher
        if (vm.connectivity.value == ConnectedState) {
            vm.showSnackbar(vm.sessionManager.getString(R.string.please_connect_to_data))
        } else {
            // The wifi flow has the same checks and setup as the digital flow, but it also sends
            // the voucher id and calls buyGenericVoucher instead.
            vm.uiState.value = PayoutType
            val repository = vm.storeRepository
            val phone = PhoneNumbers.formatInternational(vm.phoneNumber.value.value, "27")
            val value = voucherField.value
            val storeName = value?.store_name ?: ""
            val value1 = voucherField.value
            // A missing voucher sends an empty voucher id.
            val voucherId = value1?.voucher_id ?: ""
            val value2 = voucherField.value
            val valueInCents = value2?.value_in_cents ?: 0L
            val quantity = vm.quantity.d() ?: 0
            val booleanValue = vm.useBalance.value
            val reference = vm.referenceId()
            when (val result = repository.buyGenericVoucher(phone, storeName, voucherId, valueInCents, quantity, booleanValue, reference)) {
                is Success -> {
                    val response = result.value as SpendResponse
                    if (!response.success) {
                        if (!bx.k_2.i0(response.error)) {
                            // Unlike the digital flow, an unsuccessful wifi response goes through
                            // setVoucherState and does not call onError.
                            vm.setVoucherState(ErrorState(response.error, 6))
                        }
                    } else {
                        // The spend is recorded before navigation, and a user with no biometric id
                        // is recorded with an empty string.
                        val biometricId = vm.currentUser().biometric_id ?: ""
                        val id = SpendTypeId.WIFI
                        (vm.appContext as AppContext).recordSpend(biometricId, id)
                        vm.uiState.value = SuccessState(VouchersScreenUiState())
                        val route = SuccessModalRoute.instance.buildRoute(response.success_message)
                        // ActionLambda(2) behaves the same as ActionLambda(0), registering
                        // HomeRoute with the options flag set to false.
                        vm.navigateTo(route, ActionLambda(2))
                        vm.settings.trackEvent("WiFiVoucherPurchase")
                    }
                }
                is Failure -> {
                    vm.setVoucherState(ErrorState("", 6))
                    val message = vm.sessionManager.getString(R.string.error_general)
                    vm.showSnackbar(message)
                    vm.onError()
                }
                else -> {}
            }
        }
    }
}
