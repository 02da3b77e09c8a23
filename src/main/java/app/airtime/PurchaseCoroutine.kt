/*
 * Runs one of five PaymentViewModel tasks chosen by kind, all sharing the view model's state
 * holders. The last branch validates the form and then starts either AmountConfirmCoroutine or,
 * when no network is chosen, kind 2. Kind 1 performs the airtime purchase: it guards, sets
 * LoadingState, calls the repository and maps the outcome to SuccessState or ErrorState with
 * analytics.
 */
package app.airtime

import androidx.lifecycle.v_2
import app.checkout.AmountConfirmCoroutine
import com.symelix.qwilihub.R
import com.symelix.qwilihub.ui.sell.SpendTypeId
import app.coroutine.f0_2
import app.coroutine.q0_2
import utils.PhoneValidator
import lx.f1_2
import app.coroutines3.Disconnected
import app.events2.Failure
import app.events2.SpendRecorderImpl
import app.events2.Success
import app.ui.compose.ErrorState
import app.ui.compose.LoadingState
import app.ui.compose.ShowEvent
import app.ui.compose.SuccessState
import app.ui.compose.TypeSelectedEvent
import app.money.AmountFormat

// The kind selects which of the view model's coroutine bodies runs.
class PurchaseCoroutine(
    val viewModel: PaymentViewModel,
    val kind: Int
) : suspend (f0_2) -> Unit {
    override suspend fun invoke(scope: f0_2) {
        val viewModel = this.viewModel
        when (kind) {
            0 -> {
                // Hands the connectivity status stream and a v_2 holding this view model to
                // f1_2.h. This branch does nothing else.
                f1_2.h(viewModel.connectivityMonitor.observeStatus(), v_2(viewModel, null, 27))
            }
            1 -> {
                val amountInput = viewModel.amountInput
                val purchaseState = viewModel.purchaseState
                // Converts to cents before any guard. toLong truncates, so 12.5 gives 1250 and
                // 12.349 gives 1234.
                val amountInCents = (amountInput.value.amount * 100).toLong()
                // Ignore repeated taps while a purchase is running
                if (purchaseState.value == LoadingState) {
                    return
                }
                // A Disconnected state stops here with a snackbar, before purchaseState changes,
                // so the form stays usable.
                if (viewModel.networkState.value == Disconnected) {
                    val message = viewModel.strings.getString(R.string.please_connect_to_data)
                    viewModel.showSnackbar(message)
                    return
                }
                // Set before the repository call, so a second tap arriving while it runs hits the
                // LoadingState guard above.
                purchaseState.value = LoadingState
                val repository = viewModel.repository
                val recipient = viewModel.recipientInput.value.text
                val network = viewModel.selectedNetwork.value
                val optionEnabled = viewModel.optionEnabled.value
                val requestId = viewModel.requestId()
                val result = repository.purchaseAirtime(recipient, network, amountInCents, optionEnabled, requestId)
                // On Success, only response.success leads to the confirmation state. Otherwise a
                // non-blank error message becomes ErrorState, triggers onPurchaseFailed and is
                // tracked.
                if (result is Success) {
                    val response = result.data
                    if (response.success) {
                        val analytics = viewModel.analytics
                        val label = viewModel.analyticsLabel
                        analytics.trackEvent("Airtime", "Purchase complete", label)
                        viewModel.analytics.trackPurchase("vas_purchase", "Airtime purchase", label)
                        val spendRecorder = viewModel.spendRecorder
                        val biometricId = viewModel.profile().biometric_id
                        // A null biometric id is recorded as an empty string rather than skipping
                        // recordSpend.
                        val id = biometricId ?: ""
                        (spendRecorder as SpendRecorderImpl).recordSpend(id, SpendTypeId.AIRTIME)
                        viewModel.purchaseTracker.track("AirtimePurchase")
                        val message = viewModel.strings.getString(R.string.airtime_recharge_confirmation)
                        viewModel.purchaseState.value = SuccessState(PurchaseConfirmation(message, true))
                    } else if (response.error.isNotBlank()) {
                        viewModel.purchaseState.value = ErrorState(response.error)
                        viewModel.onPurchaseFailed()
                        viewModel.analytics.trackEvent(
                            "Airtime",
                            "Purchase failed - ${response.error}",
                            viewModel.analyticsLabel
                        )
                    }
                }
                // A Failure shows the generic error text. The exception message only goes to
                // analytics.
                if (result is Failure) {
                    val error = result.error
                    viewModel.purchaseState.value = ErrorState(viewModel.strings.getString(R.string.error_general))
                    viewModel.analytics.trackEvent(
                        "Airtime",
                        "System error - ${error.message}",
                        viewModel.analyticsLabel
                    )
                }
            }
            2 -> {
                val message = viewModel.strings.getString(R.string.error_required_network)
                viewModel.showSnackbar(message)
            }
            3 -> {
                // Sends TypeSelectedEvent with the product type's name, then ShowEvent(true), with
                // q0_2.b(250L) called between the two.
                val events = viewModel.events
                events.l(TypeSelectedEvent(viewModel.productType.name))
                q0_2.b(250L)
                events.l(ShowEvent(true))
            }
            else -> {
                val recipientInput = viewModel.recipientInput
                val amountInput = viewModel.amountInput
                val recipientText = recipientInput.value.text
                // Both fields are checked before returning, so one tap reports every invalid field
                // at once.
                val recipientError = if (!PhoneValidator.isValid(recipientText, "27")) {
                    R.string.error_phone
                } else {
                    null
                }
                val amountText = amountInput.value.text
                val amountError = if (AmountFormat.normalize(amountText).isEmpty()) {
                    R.string.error_required_amount
                } else {
                    null
                }
                // FormErrors exists only when at least one check failed. For a valid phone and an
                // amount whose normalized text is empty, it holds null and the required-amount id.
                val errors = if (recipientError == null && amountError == null) {
                    null
                } else {
                    FormErrors(recipientError, amountError)
                }
                if (errors != null) {
                    val savedStateHandle = viewModel.savedStateHandle
                    // Both inputs are rewritten under RECIPIENT and AMOUNT, the same keys
                    // FieldUpdateCoroutine uses. A field that passed gets its error set back to
                    // null.
                    savedStateHandle.d("RECIPIENT", viewModel.recipientInput.value.copy(error = errors.recipientError))
                    savedStateHandle.d("AMOUNT", amountInput.value.copy(error = errors.amountError))
                    return
                }
                PaymentViewModel.preparePurchase(viewModel)
                if (viewModel.selectedNetwork.value.isEmpty()) {
                    // With an empty selected network, the kind 2 branch shows the required-network
                    // snackbar instead of confirming.
                    viewModel.runCoroutine(PurchaseCoroutine(viewModel, 2))
                    return
                }
                val amount = viewModel.amountInput.value.amount
                // The amount is passed as entered, not in cents; only kind 1 converts to cents.
                viewModel.runCoroutine(AmountConfirmCoroutine(viewModel, amount, null, 2))
            }
        }
    }
}
