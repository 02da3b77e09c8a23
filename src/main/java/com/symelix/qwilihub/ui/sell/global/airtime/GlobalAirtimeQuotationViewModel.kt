/*
 * Runs the global airtime quotation screen. It copies the quote, amount, phone number and network
 * from the navigation arguments into state flows for the screen to read. It also keeps a
 * Compose-observed uiState. onBuyClick opens a confirmation modal showing the amount. confirmQuote
 * sends the quote id, transactionReference and isUsingPoints to SpendRepository, then maps the
 * outcome to a Success or Error state. Both actions return early while uiState is Loading.
 */
package com.symelix.qwilihub.ui.sell.global.airtime

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.ifNullOrEmpty
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.global.ConfirmAirtimeQuoteRequest
import com.symelix.qwilihub.data.repo.SpendRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class GlobalAirtimeQuotationViewModel @Inject constructor(
    userRepo: UserRepository,
    private val repository: SpendRepository,
    private val resources: ResourcesProvider,
    private val connectivityService: ConnectivityService,
    handle: SavedStateHandle,
) : BaseSpendViewModel (userRepo){

    /**
     * Read from the SavedStateHandle; nothing in this class writes to the flows below after they
     * are created.
     */
    private val args = handle.navArgs<GlobalAirtimeQuotationScreenArgs>()

    private val quoteFlow = MutableStateFlow(args.quote)
    private val amountFlow = MutableStateFlow(args.amount)
    private val phoneNumberFlow = MutableStateFlow(args.phoneNumber)
    private val networkFlow = MutableStateFlow(args.network)

    /**
     * Starts as Loading, but init replaces it right away, so Loading afterwards only marks a
     * confirm request in flight.
     */
    var uiState by mutableStateOf<UiState<UmbaiAirTimeQuotationScreenUiState>>(UiState.Loading)
    fun getAmount() = amountFlow
    fun getPhoneNumber() = phoneNumberFlow
    fun getNetwork() = networkFlow

    /**
     * Collected eagerly with Unknown as the initial value, so confirmQuote blocks only on an
     * explicit Disconnected and lets Unknown through.
     */
    private val networkStatus: StateFlow<NetworkStatus> = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    init {
        uiState = UiState.Success(UmbaiAirTimeQuotationScreenUiState(isSuccess = false))
    }

    fun getQuoteDetails() = quoteFlow

    fun confirmQuote(): Job = runCoroutine {
        // A confirm is already running, so a repeated tap is dropped instead of sending a second
        // request.
        if (uiState == UiState.Loading) return@runCoroutine
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resources.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }
        uiState = UiState.Loading

        val request = ConfirmAirtimeQuoteRequest(
            transactionReference,
            getQuoteDetails().value?.quote_id ?: "",
            isUsingPoints.value
        )
        val response = repository.confirmGlobalAirtimeQuote(request)

        if (response is ResultOf.Success) {
            val result = response.value

            // A Success result can still report success = false. Its message is shown when it is
            // non-empty; otherwise the generic error is shown.
            uiState = if (result.success) {
                UiState.Success(UmbaiAirTimeQuotationScreenUiState(
                    isSuccess = true,
                    message = resources.getString(R.string.airtime_recharge_confirmation)
                ))
            } else UiState.Error(result.message.ifNullOrEmpty {
                resources.getString(R.string.error_general)
            })
        }

        // Every failure maps to the same generic error text, and the throwable is not shown to the
        // user.
        if (response is ResultOf.Failure) {
            val throwable = response.throwable
            uiState = UiState.Error(resources.getString(R.string.error_general))
        }
    }

    fun onBuyClick(): Job = runCoroutine {
        if (uiState == UiState.Loading) return@runCoroutine
        navigateTo(
            SpendConfirmationModalDestination(
                resources.getString(
                    R.string.transaction_confirmation_text,
                    getAmount().value.toDouble() / 100
                )
            )
        )
    }
}
