/*
 * Runs one utility screen action, chosen by caseIndex: 0 collects the status flow, 1 submits the
 * purchase, 2 sends two timed UI events, and any other value validates all three fields before
 * starting the confirmation coroutine. Every branch reads and writes UtilityViewModel state
 * directly. The purchase branch moves purchaseState to Loading and then to Success or Error. The
 * validate branch writes field errors into savedState under the same keys the field flows come
 * from.
 */
package app.functional

import androidx.lifecycle.v_2
import com.symelix.qwilihub.R
import com.symelix.qwilihub.ui.sell.SpendTypeId
import common.ApiError
import common.ApiSuccess
import app.checkout.TransactionConfirmCoroutine
import format.AmountUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import network.NetworkUnavailable
import phone.PhoneUtils
import state.ShowConfirmSheet
import state.ShowErrorDialog
import state.UiState
import validation.MeterValidation

// 0: observe status, 1: purchase, 2: restore focus, else: validate and confirm
class UtilityActionLambda(
    private val viewModel: UtilityViewModel,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            // collectLatest cancels work on the previous status when a new one arrives, and this
            // call suspends for as long as the flow keeps emitting.
            0 -> viewModel.dispatchers.observeStatus().collectLatest(v_2(viewModel, null, 15))
            1 -> {
                // The repository takes cents, so 12.5 becomes 1250; toLong truncates toward zero,
                // so any fraction of a cent is dropped.
                val amountCents = (viewModel.amountField.value.numericValue * 100).toLong()
                // A purchase is already running
                if (viewModel.purchaseState.value == UiState.Loading) {
                    return
                }
                // When offline, only a snackbar is shown and purchaseState is left as it was, so a
                // later tap can try again.
                if (viewModel.connectionState.value == NetworkUnavailable) {
                    viewModel.showSnackbar(viewModel.strings.getString(R.string.please_connect_to_data))
                    return
                }
                // This is set before the network call so that a second tap during the request
                // stops at the Loading guard above.
                viewModel.purchaseState.value = UiState.Loading
                val result = viewModel.repository.purchase(
                    PhoneUtils.formatNumber(viewModel.recipientField.value.value, "27"),
                    viewModel.meterField.value.value,
                    amountCents,
                    viewModel.useCredit.value,
                    viewModel.getUserId(),
                    viewModel.isWater.value,
                )
                // ApiSuccess only means the call returned; the response's own success flag decides
                // between the success and failure paths.
                if (result is ApiSuccess) {
                    val response = result.data
                    if (response.success) {
                        val analytics = viewModel.analytics
                        val isWater = viewModel.isWater
                        val sessionId = viewModel.sessionId
                        val screenName = viewModel.screenName
                        analytics.track(screenName, "Purchase complete", sessionId)
                        viewModel.analytics.trackEvent("vas_purchase", "$screenName purchase", sessionId)
                        viewModel.eventLogger.logEvent(if (isWater.value) "WaterPayment" else "ElectricityPayment")
                        val biometricId = viewModel.getUser().biometric_id ?: ""
                        val spendType = if (isWater.value) SpendTypeId.WATER else SpendTypeId.ELECTRICITY
                        viewModel.navigator.onSpendCompleted(biometricId, spendType)
                        // Carries the server's message and true, unlike the empty, false result
                        // that the view model's init sets.
                        viewModel.purchaseState.value = UiState.Success(PurchaseResult(response.success_message, true))
                    } else if (response.error.isNotBlank()) {
                        viewModel.purchaseState.value = UiState.Error(response.error)
                        viewModel.onPurchaseFailed()
                        viewModel.analytics.track(viewModel.screenName, "Purchase failed - ${response.error}", viewModel.sessionId)
                    }
                }
                // On a system failure the user sees a generic string, while the throwable's
                // message goes only to analytics.
                if (result is ApiError) {
                    val throwable = result.throwable
                    viewModel.purchaseState.value = UiState.Error(viewModel.strings.getString(R.string.error_general))
                    viewModel.onPurchaseFailed()
                    viewModel.analytics.track(viewModel.screenName, "System error - ${throwable.message}", viewModel.sessionId)
                }
            }
            2 -> {
                // The enum name of the field that last had focus goes with this event; the 250 ms
                // delay separates it from the ShowErrorDialog(true) that follows.
                viewModel.events.send(ShowConfirmSheet(viewModel.focusedField.name))
                delay(250L)
                viewModel.events.send(ShowErrorDialog(true))
            }
            else -> {
                // All three fields are checked on every submit, so one attempt marks every invalid
                // field instead of stopping at the first.
                val recipient = viewModel.recipientField.value.value
                val recipientError = if (!PhoneUtils.isValidNumber(recipient, "27")) R.string.error_phone else null
                val amount = viewModel.amountField.value.value
                val amountError = if (AmountUtils.sanitize(amount).isEmpty()) R.string.error_required_amount else null
                val meterError = MeterValidation.validate(viewModel.meterField.value.value)
                val errors = if (recipientError == null && amountError == null && meterError == null) {
                    null
                } else {
                    ValidationErrors(recipientError, amountError, meterError)
                }
                if (errors != null) {
                    val savedState = viewModel.savedState
                    // Each field is written back with its error, and a field that passed gets
                    // null, which clears an earlier error; returning skips clearFocus and the
                    // confirmation.
                    savedState["RECIPIENT"] = viewModel.recipientField.value.copy(errorId = errors.recipientError)
                    savedState["AMOUNT"] = viewModel.amountField.value.copy(errorId = errors.amountError)
                    savedState["METER_NUMBER"] = viewModel.meterField.value.copy(errorId = errors.meterError)
                    return
                }
                // clearFocus also resets focusedField and its saved copy to NONE before the
                // confirmation starts.
                viewModel.clearFocus()
                val amountValue = viewModel.amountField.value.numericValue
                viewModel.runCoroutine(TransactionConfirmCoroutine(viewModel, amountValue, null, 1))
            }
        }
    }
}
