/*
 * Requests an airtime or data quote, chosen by kind, and navigates to the matching quotation
 * screen. Both paths follow the same steps: check the guards, mark the view model's uiState as
 * Idle, call the PaymentRepository and map the result onto uiState. A transport Failure and an
 * unsuccessful response both end as Error. On success the response is serialized, Base64-encoded
 * and placed in the route together with the recipient and network display name. Idle doubles as
 * the in-progress marker, so a second call during a request returns without doing anything.
 */
package app.airtime2

import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.DataQuoteRequest
import app.core2.CommonUtils
import app.events2.Failure
import app.events2.Success
import app.navtype.NavArgType
import app.navigation2.RouteBuilder
import app.nav.types.QuoteNavTypes
import app.ui.compose.PurchaseUiState
import app.coroutines3.ConnectionStatus
import app.compat.Base64Encoder
import app.util.orDefault

class QuoteRequestLambda(
    private val kind: Int,  // 0 = airtime quote, 1 = data quote
    private val viewModel: GlobalQuoteViewModel,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> airtimeQuote()
            else -> dataQuote()
        }
    }

    private suspend fun airtimeQuote(): Unit = with(viewModel) {
        if (uiState.value == PurchaseUiState.Idle) return@with

        // When the monitor reports Connected, this shows the snackbar and stops without changing
        // uiState.
        if (stateFlow.value == ConnectionStatus.Connected) {
            showSnackbar(resources.get(R.string.please_connect_to_data))
            return@with
        }

        uiState.value = PurchaseUiState.Idle
        // The amount is sent scaled by 100 and converted to Long, so 12.5 becomes 1250 and any
        // remaining fraction is dropped. The network falls back to "" when none is chosen.
        when (val response = quoteRepository.getAirtimeQuote(
            AirtimeQuoteRequest(
                network.value?.value ?: "",
                (amountField.value.numericValue * 100).toLong(),
                CommonUtils.concat2(
                    config.value?.country_code,
                    recipientField.value.value
                ),
            )
        )) {
            is Failure -> {
                uiState.value = PurchaseUiState.Error(
                    resources.get(R.string.error_general)
                )
            }

            is Success -> {
                // A reply can arrive as Success yet report failure. Its message is shown when
                // present, otherwise the general error.
                if (!response.value.success) {
                    uiState.value = PurchaseUiState.Error(
                        response.value.message.orDefault { resources.get(R.string.error_general) }
                    )
                } else {
                    // This leaves Idle again, so after navigation the form accepts another
                    // request.
                    uiState.value = PurchaseUiState.Success(QuoteSuccessData(true))
                    // Pass full response + recipient info via navigation
                    val amountCents = (amountField.value.numericValue * 100).toLong()
                    val phoneNumber = recipientField.value.value
                    val networkName = network.value?.display_name ?: ""
                    // The whole response goes to the next screen inside the route rather than
                    // through shared state.
                    val quoteArg = Base64Encoder.encode(
                        QuoteNavTypes.airtimeQuoteResponse.serializer.serialize(response.value)
                    )
                    val amountArg: String? = amountCents.toString()
                    val phoneNumberArg = NavArgType.encodeArg("phoneNumber", phoneNumber)
                    val networkArg = NavArgType.encodeArg("network", networkName)
                    // The route segments are quote, amount, phone number and network, in that
                    // order.
                    navigateTo(
                        RouteBuilder.fromRoute(
                            "global-airtime-quotation/$quoteArg/${amountArg ?: "%02null%03"}/$phoneNumberArg/$networkArg"
                        )
                    )
                }
            }
        }
    }

    private suspend fun dataQuote(): Unit = with(viewModel) {
        if (uiState.value == PurchaseUiState.Idle) return@with

        // This is the same connectivity guard as the airtime path.
        if (stateFlow.value == ConnectionStatus.Connected) {
            showSnackbar(resources.get(R.string.please_connect_to_data))
            return@with
        }

        uiState.value = PurchaseUiState.Idle

        // Only the network value is sent; amount and recipient play no part in a data quote
        // request.
        when (val response = quoteRepository.getDataQuote(
            DataQuoteRequest(
                network.value?.value ?: "",
            )
        )) {
            is Failure -> {
                uiState.value = PurchaseUiState.Error(
                    resources.get(R.string.error_general)
                )
            }

            is Success -> {
                if (!response.value.success) {
                    uiState.value = PurchaseUiState.Error(
                        response.value.message.orDefault { resources.get(R.string.error_general) }
                    )
                } else if (response.value.quotes.isEmpty()) {
                    uiState.value = PurchaseUiState.Error(
                        resources.get(R.string.global_data_error, network.value?.display_name ?: "")
                    )
                } else {
                    uiState.value = PurchaseUiState.Success(QuoteSuccessData(true))
                    val phoneNumber = recipientField.value.value
                    val networkName = network.value?.display_name ?: ""
                    val phoneNumberArg = NavArgType.encodeArg("phoneNumber", phoneNumber)
                    val networkArg = NavArgType.encodeArg("network", networkName)
                    val quotesArg = Base64Encoder.encode(
                        QuoteNavTypes.dataQuoteResponse.serializer.serialize(response.value)
                    )
                    // The segment order differs from the airtime route: phone number, network,
                    // then quotes.
                    navigateTo(
                        RouteBuilder.fromRoute(
                            "global-data-quotations/$phoneNumberArg/$networkArg/$quotesArg"
                        )
                    )
                }
            }
        }
    }
}
