/*
 * Runs one of two actions for the data quote confirmation screen against ConfirmDataViewModel
 * state. confirm builds a ConfirmDataQuoteRequest from the view model's quote response, selected
 * quote, account id and wallet flag, sends it through paymentRepository, and writes SuccessState
 * or ErrorState into uiState. navigate builds a confirmation route from the selected quote's
 * total. Both return at once while uiState is IdleState, and confirm sets IdleState before its
 * request.
 */
package airtime.confirm

import app.coroutines3.ConnectedState
import app.events2.Failure
import app.events2.Success
import app.money.orDefault
import app.navigation2.SpendConfirmationDestination
import app.tracking.TikTokEventTracker
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.SuccessState
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.global.ConfirmDataQuoteRequest
import com.symelix.qwilihub.ui.sell.SpendTypeId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Variant 0 confirms the selected data quote, any other variant opens the confirmation screen.
class ConfirmDataQuoteLambda(private val variant: Int, private val viewModel: ConfirmDataViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) = when (variant) {
        0 -> confirm()
        else -> navigate()
    }

    suspend fun confirm() {
        val current = viewModel.uiState.value
        // IdleState marks a request still in flight, so a second confirm started before the
        // repository answers stops here.
        if (current == IdleState) return

        if (viewModel.connectionState.value == ConnectedState) {
            viewModel.showSnackbar(
                viewModel.stringProvider.getString(R.string.please_connect_to_data)
            )
            return
        }

        // Setting IdleState before the suspending call blocks re-entry, and each result branch
        // below replaces it.
        viewModel.uiState.value = IdleState

        val uuid = viewModel.getTransactionReference()
        val quote = viewModel.quoteResponse
        // A missing quote_id or selected reference is sent as an empty string rather than stopping
        // the request.
        val id = quote.quote_id ?: ""

        val useWallet = viewModel.useWallet.value

        val quoteData = viewModel.selectedQuoteReadOnly.value
        val selectedId = quoteData?.reference ?: ""

        val request = ConfirmDataQuoteRequest(viewModel.accountId, id, selectedId, uuid, useWallet)

        // A Success whose response has success false shows the server message, while a Failure
        // always shows the generic error text.
        when (val result = viewModel.paymentRepository.confirmDataQuote(request)) {
            is Success -> {
                val response = result.value
                if (response.success) {
                    // A missing biometric_id is recorded as an empty string.
                    val biometricId = viewModel.getDetails().biometric_id ?: ""
                    viewModel.spendRecorder.record(biometricId, SpendTypeId.GLOBAL_AIRTIME)
                    TikTokEventTracker.trackPurchase(viewModel.analytics, "GlobalDataPurchase")
                    viewModel.uiState.value = SuccessState(
                        UniqueState(
                            viewModel.stringProvider.getString(R.string.airtime_recharge_confirmation),
                            true
                        )
                    )
                } else {
                    // The lambda supplies the error_general text for this case.
                    val message = orDefault(response.message) {
                        viewModel.stringProvider.getString(R.string.error_general)
                    }
                    viewModel.uiState.value = ErrorState(message)
                }
            }

            is Failure -> {
                viewModel.uiState.value = ErrorState(
                    viewModel.stringProvider.getString(R.string.error_general)
                )
            }
        }
    }

    suspend fun navigate() {
        val current = viewModel.uiState.value
        if (current == IdleState) return

        val quote = viewModel.selectedQuoteReadOnly.value
        // With no quote selected, the loading flag is cleared and nothing is navigated to.
        if (quote == null) {
            viewModel.loadingFlow2.update { false }
            return
        }

        val destination = SpendConfirmationDestination
        // The total is divided by 100.0 before formatting, so a total of 1250 gives 12.5 in the
        // confirmation text, and a null total gives 0.0.
        val amount = (viewModel.selectedQuoteReadOnly.value?.total ?: 0L) / 100.0
        val message = viewModel.stringProvider.getString(R.string.transaction_confirmation_text, amount)

        viewModel.navigateTo(destination.buildRoute(message))
    }
}
