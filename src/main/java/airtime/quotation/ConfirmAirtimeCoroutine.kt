/*
 * Runs as a suspend task on the airtime view model. Mode 0 sends the quote confirmation through
 * the repository and turns the result into a content or error state in uiHolder. Any other mode
 * formats the amount into a confirmation route and navigates to it. Both modes return early while
 * uiHolder holds LoadingState, and mode 0 also stops with a snackbar when the network state is
 * DisconnectedStatus. Mode 0 sets LoadingState before the request, and handleResponse replaces it
 * with the outcome.
 */
package airtime.quotation

import callbacks.ViewModelCallback
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.global.ConfirmAirtimeQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.ConfirmAirtimeQuoteResponse
import common.ApiFailure
import common.ApiResult
import common.ApiSuccess
import kotlinx.coroutines.CoroutineScope
import navigation.ScreenRoutes
import network.DisconnectedStatus
import uistate.ContentState
import app.ui.compose.ErrorState
import uistate.LoadingState
import uistate.UiState
import util.messageOrFallback

/**
 * Confirms the airtime quote (mode 0) or opens the transaction
 * confirmation (other modes).
 */
class ConfirmAirtimeCoroutine(
    private val viewModel: GlobalAirtimeViewModel,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // Guard against duplicate in-flight requests.
                if (viewModel.uiHolder.value == LoadingState) return

                if (viewModel.uiState.value == DisconnectedStatus) {
                    val message = viewModel.resources.getString(R.string.please_connect_to_data)
                    viewModel.showSnackbar(message)
                    return
                }
                // This is set before the request, so a second invocation during the call hits the
                // LoadingState guard above.
                viewModel.uiHolder.value = LoadingState
                // A missing quote sends an empty quote id instead of aborting the request.
                handleResponse(
                    viewModel.repo.confirmQuote(
                        ConfirmAirtimeQuoteRequest(
                            viewModel.accountId(),
                            viewModel.quoteHolder.value?.quote_id ?: "",
                            viewModel.useWallet.value
                        )
                    )
                )
            }

            else -> {
                // Ignore while a request is loading.
                if (viewModel.uiHolder.value == LoadingState) return

                // The stored Long is divided by 100 before formatting; for example, 2550 becomes
                // 25.5.
                val amount = viewModel.amountHolder.value.toDouble() / 100
                viewModel.navigateTo(
                    ScreenRoutes.confirmationRoute(
                        viewModel.resources.getFormattedString(
                            R.string.transaction_confirmation_text,
                            amount
                        )
                    )
                )
            }
        }
    }

    /**
     * Processes the result of the quote confirmation request.
     */
    private fun handleResponse(result: ApiResult<ConfirmAirtimeQuoteResponse>) {
        if (result is ApiSuccess) {
            val confirmAirtimeQuoteResponse = result.data
            val uiState: UiState
            if (confirmAirtimeQuoteResponse.success) {
                // The analytics event is logged only when the response reports success.
                viewModel.analytics.logEvent("GlobalAirtimePurchase")
                uiState = ContentState(
                    QuotationContent(
                        viewModel.resources.getString(R.string.airtime_recharge_confirmation), true
                    )
                )
            } else {
                // The response message is passed through messageOrFallback together with a
                // ViewModelCallback built with mode 6.
                uiState = ErrorState(
                    messageOrFallback(
                        confirmAirtimeQuoteResponse.message, ViewModelCallback(
                            viewModel, 6
                        )
                    )
                )
            }
            viewModel.uiHolder.value = uiState
        }
        // Any failure shows only the general error string.
        if (result is ApiFailure) {
            viewModel.uiHolder.value = ErrorState(
                viewModel.resources.getString(R.string.error_general)
            )
        }
    }
}
