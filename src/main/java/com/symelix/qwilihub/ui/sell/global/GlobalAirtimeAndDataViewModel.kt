/*
 * Holds the international airtime and data form and turns it into a backend quote request.
 * Recipient, amount and tab live in SavedStateHandle. The country list is decoded from
 * configuration, and the chosen country and network sit in plain state flows. Input handlers
 * validate as the user types. onGetQuoteClick validates again, checks connectivity and sets
 * Loading. getAirtimeQuote or getDataQuote then ends in Error, or in Success with navigation to
 * the matching quote screen.
 */
package com.symelix.qwilihub.ui.sell.global

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.DataQuoteRequest
import com.symelix.qwilihub.data.remote.json.GlobalAirtimeDataConfigJson
import com.symelix.qwilihub.data.remote.json.GlobalNetworkOption
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.SpendRepository
import com.symelix.qwilihub.destinations.GlobalAirtimeQuotationScreenDestination
import com.symelix.qwilihub.destinations.GlobalDataQuotationsScreenDestination
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.airtime.AirtimeValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

/**
 * International airtime and data: a country and network from the "global_airtime_data"
 * configuration, the recipient and, for airtime, the amount; Get quote asks the backend for a
 * quote and opens it.
 */
@HiltViewModel
class GlobalAirtimeAndDataViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val resources: ResourcesProvider,
    private val spendRepository: SpendRepository,
    private val configurationRepository: ConfigurationRepository,
    connectivityService: ConnectivityService
) : BaseViewModel() {

    /**
     * Saved under the RECIPIENT and AMOUNT keys, so typed text and its error id survive process
     * recreation; each starts as a default InputWrapper.
     */
    val recipient = savedStateHandle.getStateFlow(RECIPIENT, InputWrapper())
    val amount = savedStateHandle.getStateFlow(AMOUNT, InputWrapper())

    /** True on the data tab, false on the airtime tab. */
    val isData = savedStateHandle.getStateFlow(IS_DATA, false)

    private val mutableCountries = MutableStateFlow<List<GlobalAirtimeDataConfigJson>>(emptyList())
    val countries: StateFlow<List<GlobalAirtimeDataConfigJson>> = mutableCountries

    /**
     * Country and network are not saved. After recreation the country falls back to the first
     * configured one, and the network to none.
     */
    private val mutableCountry = MutableStateFlow<GlobalAirtimeDataConfigJson?>(null)
    val country: StateFlow<GlobalAirtimeDataConfigJson?> = mutableCountry

    private val mutableNetwork = MutableStateFlow<GlobalNetworkOption?>(null)
    val network: StateFlow<GlobalNetworkOption?> = mutableNetwork

    private val mutableNetworkError = MutableStateFlow<Int?>(null)
    val networkError: StateFlow<Int?> = mutableNetworkError

    /**
     * Compose state the screens read; Loading also works as the busy flag that makes
     * onGetQuoteClick ignore repeat taps.
     */
    var uiState by mutableStateOf<UiState<GlobalAirtimeAndDataScreenUiState>>(UiState.Loading)

    /**
     * Shared eagerly so the value is current when Get quote reads it. Until the first status
     * arrives it is Unknown, and Unknown does not block a request; only Disconnected does.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    init {
        runCoroutine {
            // collectLatest runs again for each configuration map. A missing entry, or JSON that
            // fails to decode, gives an empty country list rather than an error.
            configurationRepository.configs.collectLatest { configs ->
                val countries = configs["global_airtime_data"]?.let {
                    runCatching { json.decodeFromString<List<GlobalAirtimeDataConfigJson>>(it) }.getOrNull()
                }.orEmpty()
                mutableCountries.value = countries
                // Picks the first country only when none is chosen, so later configuration updates
                // replace the list but keep the user's choice.
                if (mutableCountry.value == null) mutableCountry.value = countries.firstOrNull()
            }
        }
        // Leaves Loading so onGetQuoteClick's guard lets the first tap through.
        uiState = UiState.Success(GlobalAirtimeAndDataScreenUiState())
    }

    /** The networks of the chosen country for the open tab. */
    fun networkOptions(country: GlobalAirtimeDataConfigJson?, isData: Boolean): List<GlobalNetworkOption> =
        if (isData) country?.data_providers.orEmpty() else country?.airtime_providers.orEmpty()

    fun onTabSelected(data: Boolean) {
        savedStateHandle[IS_DATA] = data
        // Airtime and data have separate provider lists, so a network picked on one tab is dropped
        // when the tab changes; networkError is left as it is.
        mutableNetwork.value = null
    }

    fun onCountrySelected(country: GlobalAirtimeDataConfigJson) {
        mutableCountry.value = country
        // The old network belongs to the previous country's list, so it is cleared.
        mutableNetwork.value = null
    }

    fun onNetworkSelected(network: GlobalNetworkOption) {
        mutableNetwork.value = network
        mutableNetworkError.value = null
    }

    fun onRecipientEntered(input: String) {
        // Validates on every keystroke and stores the text and its error id in one saved write, so
        // the two stay in step.
        savedStateHandle[RECIPIENT] = recipient.value.copy(input, AirtimeValidator.getPhoneErrorIdOrNull(input))
    }

    fun onAmountEntered(input: String) {
        savedStateHandle[AMOUNT] = amount.value.copy(input, AirtimeValidator.getAmountErrorIdOrNull(input))
    }

    /**
     * Null only when every input the open tab needs is valid; the amount counts on airtime only.
     */
    private fun getInputErrorsOrNull(): GlobalAirtimeAndDataInputErrors? {
        // Validation runs again from current values instead of reading the stored error ids.
        // Example: on the data tab, with a valid recipient and no network, this returns errors
        // (null, null, R.string.error_required_network).
        val recipientErrorId = AirtimeValidator.getPhoneErrorIdOrNull(recipient.value.value)
        val amountErrorId = if (isData.value) null else AirtimeValidator.getAmountErrorIdOrNull(amount.value.value)
        val networkErrorId = if (network.value == null) R.string.error_required_network else null
        if (recipientErrorId == null && amountErrorId == null && networkErrorId == null) return null
        return GlobalAirtimeAndDataInputErrors(recipientErrorId, amountErrorId, networkErrorId)
    }

    fun onGetQuoteClick() = runCoroutine {
        // A running request keeps uiState at Loading, so repeat taps return here without sending a
        // second request.
        if (uiState == UiState.Loading) return@runCoroutine
        val inputErrors = getInputErrorsOrNull()
        if (inputErrors != null) {
            // Writes every error, null included, so fields that were fixed lose their old errors;
            // on the data tab the amount error is cleared.
            savedStateHandle[RECIPIENT] = recipient.value.copy(errorId = inputErrors.recipientErrorId)
            savedStateHandle[AMOUNT] = amount.value.copy(errorId = inputErrors.amountErrorId)
            mutableNetworkError.value = inputErrors.networkSelectionError
            return@runCoroutine
        }
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resources.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }
        // network.value is read once, so the request and the navigation that follows use the same
        // network even if the flow changes in between.
        val selectedNetwork = network.value ?: return@runCoroutine
        // Every branch of both quote functions replaces this Loading with Success or Error, which
        // opens the click guard again.
        uiState = UiState.Loading
        if (isData.value) getDataQuote(selectedNetwork) else getAirtimeQuote(selectedNetwork)
    }

    private suspend fun getAirtimeQuote(selectedNetwork: GlobalNetworkOption) {
        // Rounds to whole cents instead of cutting off: 0.29 * 100 is 28.999999999999996 as a
        // double and rounds to 29, and 25.5 gives 2550.
        val amountInCents = (amount.value.doubleValue * 100).roundToLong()
        // The quote is asked for the number with its country code; the recipient goes on as typed.
        val phoneNumber = recipient.value.value.trim()
        // The country code is put in front with no separator and no trimming, so a number typed
        // with a leading zero is sent with that zero; with no country the bare number is sent.
        when (val result = spendRepository.getGlobalAirtimeQuote(
            AirtimeQuoteRequest(selectedNetwork.value, amountInCents, country.value?.country_code.orEmpty() + phoneNumber)
        )) {
            is ResultOf.Success -> if (result.value.success) {
                // isSuccess is set before navigating. The quote screen gets the response, the
                // amount in cents, the number as typed and the network's display name.
                uiState = UiState.Success(GlobalAirtimeAndDataScreenUiState(isSuccess = true))
                navigateTo(
                    GlobalAirtimeQuotationScreenDestination(
                        result.value, amountInCents, phoneNumber, selectedNetwork.display_name
                    )
                )
            } else {
                // Uses message first, then error if it is not blank, then the general text; a null
                // message with a blank error shows R.string.error_general.
                uiState = UiState.Error(result.value.message ?: result.value.error.ifBlank {
                    resources.getString(R.string.error_general)
                })
            }
            is ResultOf.Failure -> uiState = UiState.Error(resources.getString(R.string.error_general))
        }
    }

    private suspend fun getDataQuote(selectedNetwork: GlobalNetworkOption) {
        val phoneNumber = recipient.value.value.trim()
        // Only the network is sent; the recipient is not part of the data quote request and only
        // travels on to the quote screen.
        when (val result = spendRepository.getGlobalDataQuote(DataQuoteRequest(selectedNetwork.value))) {
            is ResultOf.Success -> when {
                !result.value.success -> uiState = UiState.Error(result.value.message ?: result.value.error.ifBlank {
                    resources.getString(R.string.error_general)
                })
                // A successful reply with no bundles becomes an error that names the network, and
                // the screen does not move on.
                result.value.quotes.isEmpty() -> uiState = UiState.Error(
                    resources.getString(R.string.global_data_error, selectedNetwork.display_name)
                )
                else -> {
                    uiState = UiState.Success(GlobalAirtimeAndDataScreenUiState(isSuccess = true))
                    navigateTo(
                        GlobalDataQuotationsScreenDestination(phoneNumber, selectedNetwork.display_name, result.value)
                    )
                }
            }
            is ResultOf.Failure -> uiState = UiState.Error(resources.getString(R.string.error_general))
        }
    }

    /**
     * Keys for the saved recipient, amount and tab; renaming a key loses any value already saved
     * under the old name.
     */
    companion object {
        private const val RECIPIENT = "RECIPIENT"
        private const val AMOUNT = "AMOUNT"
        private const val IS_DATA = "IS_DATA"
    }
}
