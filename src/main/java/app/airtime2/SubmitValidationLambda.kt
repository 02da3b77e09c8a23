/*
 * Runs one of three suspending jobs against a GlobalQuoteViewModel, chosen by key. The jobs are
 * collecting repository resources, scrolling to and focusing the current field, and validating the
 * form before a purchase. Validation reads the network, config, recipient and amount from the view
 * model and writes field errors back into savedState and uiState. It launches SubmitPurchaseLambda
 * only if no error is found.
 */
package app.airtime2

import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.RequestType
import app.functional.FormErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import utils.PhoneNumbers
import app.coroutines2.SuspendAction
import app.ui.compose.FocusedField2
import app.ui.compose.ScrollToFieldEvent
import app.money.StringHelper

class SubmitValidationLambda(
    val viewModel: GlobalQuoteViewModel,
    val key: Int
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        when (key) {
            0 -> {
                // collectLatest suspends for as long as the flow stays active. A new emission
                // cancels the handler still running for the previous one.
                viewModel.repository.resources.collectLatest { SuspendAction(viewModel, 22)(it) }
                return
            }

            1 -> {
                viewModel.uiEvents.send(ScrollToFieldEvent(viewModel.currentField.name))
                // The pause gives the scroll time to bring the field on screen before the focus
                // event is sent.
                delay(250L)
                viewModel.uiEvents.send(FocusedField2(true))
                return
            }

            else -> {
                val netWorktype =
                    if (viewModel.network.value == null) R.string.error_required_network else null
                val countryCode = viewModel.config.value?.country_code ?: ""
                val networkValidator =
                    if (PhoneNumbers.isValidNumber(
                            viewModel.recipientField.value.value,
                            StringHelper.toRegionCode(countryCode, a3.m0_2(25))
                        )
                    ) {
                        null
                    } else R.string.error_phone

                val networkType = viewModel.network.value?.request_type ?: ""
                // The amount is required unless the network is a data request. For example, on an
                // airtime network an amount of "  " becomes empty once whitespace is removed,
                // which gives error_required_amount.
                val data =
                    if (networkType == RequestType.DATA.value) null else if ((StringHelper.removeWhitespace(
                            viewModel.amountField.value.value
                        )).isEmpty()
                    ) R.string.error_required_amount else null
                val errors =
                    if (networkValidator == null && data == null && netWorktype == null) null
                    else FormErrors(networkValidator, data, netWorktype)
                // The recipient and amount entries are rewritten even when their own error is
                // null, which clears stale errors. For example, with a data network, an invalid
                // number and an empty amount, only the recipient gets error_phone.
                if (errors != null) {
                    viewModel.savedState["RECIPIENT"] =
                        viewModel.recipientField.value.copy(error_id = errors.recipientError)
                    viewModel.savedState["AMOUNT"] =
                        viewModel.amountField.value.copy(error_id = errors.amountError)
                    viewModel.uiState.update { errors.networkError }
                    return
                }
                viewModel.clearFocus()
                // Focus is cleared first. Then the purchase runs with mode 0 for airtime networks
                // and mode 1 for any other type.
                if (viewModel.network.value?.request_type == RequestType.AIRTIME.value) {
                    viewModel.runCoroutine { SubmitPurchaseLambda(viewModel, 0)(this) }
                } else {
                    viewModel.runCoroutine { SubmitPurchaseLambda(viewModel, 1)(this) }
                }
            }
        }
    }
}
