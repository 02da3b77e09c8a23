/*
 * Drives a screen where the user picks one of the data quotes passed in as navigation arguments,
 * checks the price in a confirmation modal and submits the choice through the spend repository.
 * The quotes, network and phone number come from the saved-state arguments. The chosen quote and a
 * selection flag are exposed as read-only flows. onQuoteSelected must run before onBuyClick will
 * open the modal, and confirmQuote builds its request from that selection and reports the outcome
 * through uiState.
 */
package com.symelix.qwilihub.ui.sell.global.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.ifNullOrEmpty
import com.symelix.qwilihub.data.local.entities.global.ConfirmDataQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.Quote
import com.symelix.qwilihub.data.repo.SpendRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import com.symelix.qwilihub.ui.sell.SpendTypeId
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class GlobalDataQuotationsViewModel @Inject constructor(
    userRepo: UserRepository,
    private val repository: SpendRepository,
    private val resources: ResourcesProvider,
    private val connectivityService: ConnectivityService,
    private val preferences: Preferences,
    handle: SavedStateHandle
) : BaseSpendViewModel(userRepo) {
    private val args: GlobalDataQuotationsScreenArgs =
        navArgs(GlobalDataQuotationsScreenArgs::class.java, handle)
    private val dataQuote = args.quote
    val quotes = MutableStateFlow(dataQuote.quotes)
    val phoneNumber = args.phoneNumber
    val network = MutableStateFlow(args.network)

    var uiState: UiState<GlobalDataQuotationScreenUiState> by mutableStateOf(UiState.Loading)

    private val mutableSelectedQuote = MutableStateFlow<Quote?>(null)
    val selectedQuote = mutableSelectedQuote.asStateFlow()

    /**
     * Null until the first action; onQuoteSelected sets it to true, and onBuyClick sets it to
     * false when no quote has been chosen.
     */
    private val mutableSelectionError = MutableStateFlow<Boolean?>(null)
    val selectionError = mutableSelectionError.asStateFlow()

    /**
     * Collected eagerly so that confirmQuote can read a current value synchronously; it starts as
     * Unknown, which does not block confirmation.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    init {
        // Moves straight out of Loading so the Loading guards in confirmQuote and onBuyClick do
        // not reject the first tap.
        uiState = UiState.Success(GlobalDataQuotationScreenUiState(isSuccess = false))
    }

    fun confirmQuote() = runCoroutine {
        // Ignores repeat taps while a confirmation is already in flight.
        if (uiState == UiState.Loading) return@runCoroutine
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(
                resources.getString(R.string.please_connect_to_data)
            )
            return@runCoroutine
        }
        // Set before the request so the guard above holds for the whole call.
        uiState = UiState.Loading

        // A null quote id or selected-quote reference is sent as an empty string instead of
        // stopping the request.
        val request = ConfirmDataQuoteRequest(
            phone_number = phoneNumber,
            quote_id = dataQuote.quote_id ?: "",
            quote_reference = selectedQuote.value?.reference ?: "",
            reference = transactionReference,
            using_points = isUsingPoints.value
        )
        val result = repository.confirmGlobalDataQuote(request)
        if (result is ResultOf.Success) {
            val response = result.value
            uiState = if (response.success) {
                // Records the service under the biometric id, or an empty key if there is none,
                // before reporting success.
                preferences.updateFrequentlyUsedServices(
                    details.biometric_id ?: "",
                    SpendTypeId.GLOBAL_AIRTIME
                )
                UiState.Success(
                    GlobalDataQuotationScreenUiState(
                        isSuccess = true,
                        message = resources
                            .getString(R.string.airtime_recharge_confirmation)
                    )
                )
            } else {
                // Shows the server's message, falling back to the general error text when it is
                // null or empty.
                UiState.Error(response.message.ifNullOrEmpty {
                    resources.getString(R.string.error_general)
                })
            }
        }
        if (result is ResultOf.Failure) {
            uiState = UiState.Error(message = resources.getString(R.string.error_general))
        }
    }

    fun onBuyClick() = runCoroutine {
        if (uiState == UiState.Loading) return@runCoroutine
        if (selectedQuote.value == null) {
            mutableSelectionError.value = false
            return@runCoroutine
        }
        // The total is divided by 100 for display, so a total of 1250 becomes 12.5 in the
        // confirmation text.
        val amount = (selectedQuote.value?.total ?: 0L) / 100.00
        val confirmation = SpendConfirmationModalDestination(
            resources.getString(R.string.transaction_confirmation_text, amount)
        )
        navigateTo(confirmation)
    }

    fun onQuoteSelected(quote: Quote) {
        // Replaces any earlier choice and clears the missing-selection state by setting the flag
        // to true.
        mutableSelectedQuote.value = quote
        mutableSelectionError.value = true
    }
}
