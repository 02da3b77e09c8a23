/*
 * Drives a mobile data bundle purchase screen: it loads bundles for the chosen network, validates
 * the recipient phone number, and sends the purchase to the spend repository. A purchase runs in
 * steps: onBuyClick validates input and the bundle choice, spendData sends logged-out users to
 * authentication and others to a confirmation modal via confirmTransaction, and callDataFunction
 * performs the spend. Recipient input and the focused field live in SavedStateHandle, so they
 * survive process recreation. The screen state doubles as a lock: while it is Loading, purchase
 * entry points return at once.
 */
package com.symelix.qwilihub.ui.sell.data

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.symelix.qwilihub.R
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.common.ext.plusFees
import com.symelix.qwilihub.data.local.entities.DataPackages
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.SpendRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import com.symelix.qwilihub.ui.sell.NetworkId
import com.symelix.qwilihub.ui.sell.NetworkOption
import com.symelix.qwilihub.ui.sell.SpendTypeId
import com.symelix.qwilihub.ui.sell.TransactionFee
import com.symelix.qwilihub.ui.sell.airtime.AirtimeValidator

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.math.roundToLong
import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

@HiltViewModel
class DataViewModel @Inject constructor(
    userRepo: UserRepository,
    private val repository: SpendRepository,
    private val configRepo: ConfigurationRepository,
    private val resources: ResourcesProvider,
    private val preferences: Preferences,
    private val analyticsEvent: AnalyticsEvent,
    private val connectivityService: ConnectivityService,
    private val handle: SavedStateHandle
) : BaseSpendViewModel(userRepo) {
    //internal
    private val visibleBundles = MutableStateFlow<List<DataPackages>>(emptyList())

    //exposed
    val chosenBundles = visibleBundles

    /**
     * A random number from 0 to 9999 as text, passed with every analytics funnel and conversion
     * event so one visit's events can be grouped.
     */
    private val sessionId: String = Random.nextInt(0, 10000).toString()

    private val networkOptionList = MutableStateFlow<List<NetworkOption>>(emptyList())
    val networkOptions: StateFlow<List<NetworkOption>> = networkOptionList

    private val selectedDataPackageState = MutableStateFlow<DataPackages?>(null)
    val selectedDataPackage = selectedDataPackageState

    /**
     * Starts on MTN to match the init block, which loads the "mtn" bundles first.
     */
    private val selectedNetworkState =
        MutableStateFlow(NetworkOption(NetworkId.MTN, "mtn", R.drawable.ic_mtn_logo))
    val selectedNetwork: StateFlow<NetworkOption> = selectedNetworkState

    /**
     * Backed by SavedStateHandle, so writing handle[RECIPIENT_KEY] is the way to update this flow;
     * displayInputErrors and onRecipientEntered both do that.
     */
    val recipient = handle.getStateFlow(
        key = RECIPIENT_KEY,
        initialValue = InputWrapper()
    )
    private val uiStateHolder = mutableStateOf<UiState<DataScreenUiState>>(UiState.Loading)

    private val transactionFeeState = MutableStateFlow(TransactionFee())
    val transactionFee: StateFlow<TransactionFee> = transactionFeeState

    /**
     * Properties initialize in declaration order, so this block may only use members declared
     * above it; networkStatus, _events and focusedTextField are still unset while it runs.
     */
    init {
        analyticsEvent.funnelEvent("Data", "Visited Data Page", sessionId)
        analyticsEvent.selectItem("Data Page Visit")

        // collectLatest restarts on each config emission, so the fee always reflects the newest
        // config map; a missing "airtime_fee" entry falls back to a default TransactionFee.
        runCoroutine {
            configRepo.configs
                .collectLatest { config ->
                    transactionFeeState.value = config[AIRTIME_FEE]?.let {
                        json.decodeFromString<TransactionFee>(it)
                    } ?: TransactionFee()
                }
        }

        val networks = listOf(
            NetworkOption(NetworkId.MTN, "mtn", R.drawable.ic_mtn_logo),
            NetworkOption(NetworkId.VODACOM, "vodacom", R.drawable.ic_vodacom_logo),
            NetworkOption(NetworkId.TELKOM, "telkom", R.drawable.ic_telkom_logo),
            NetworkOption(NetworkId.CELL_C, "cell_c", R.drawable.ic_cell_c_logo),
        )

        networkOptionList.value = networks
        updateVisibleBundle("mtn")
        // The state leaves Loading here, so the purchase guards work only once construction has
        // finished.
        setUiState(UiState.Success(DataScreenUiState(false)))
    }

    val uiState: UiState<DataScreenUiState>
        get() = uiStateHolder.value

    private val _events = Channel<ScreenEvent>()
    val events = _events.receiveAsFlow()

    /**
     * Read back from SavedStateHandle so that onLaunched can restore focus to the field that was
     * active before recreation.
     */
    private var focusedTextField = handle.get<DataFieldKey>(FOCUSED_TEXT_FIELD)
        ?: DataFieldKey.NONE

    /**
     * Validation comes first; focus is cleared only once the phone number is valid, so an invalid
     * entry keeps the keyboard open for correction.
     */
    fun onBuyClick() {
        if (uiState == UiState.Loading)
            return
        viewModelScope.launch(Dispatchers.Default) {
            val inputErrors = getInputErrorsOrNull()

            if (inputErrors != null) {
                displayInputErrors(inputErrors)
                return@launch
            }
            clearFocusAndHideKeyboard()

            // spendData relies on this check, because it reads the selected package without a null
            // test.
            if (selectedDataPackage.value == null) {
                errorSnackBar(resources.getString(R.string.error_required_bundle))
                return@launch
            }
            spendData()
        }
    }

    private suspend fun clearFocusAndHideKeyboard() {
        _events.send(ScreenEvent.ClearFocus)
        _events.send(ScreenEvent.UpdateKeyboard(false))
        setFocusedTextField(DataFieldKey.NONE)
    }

    /**
     * Only the error id changes; the typed phone number stays as entered.
     */
    private fun displayInputErrors(inputErrors: InputErrors) {
        val inputWrapper = recipient.value.copy(
            errorId = inputErrors.recipientErrorId
        )
        handle[RECIPIENT_KEY] = inputWrapper
    }

    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            _events.send(ScreenEvent.RequestFocus(focusedTextField.name))
            // Pauses between the focus request and the keyboard request, so the keyboard is asked
            // for after the field has been told to take focus.
            delay(250)
            _events.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    /**
     * Returns null when the phone number passes AirtimeValidator, which is how onBuyClick tells
     * valid input apart from invalid input.
     */
    private fun getInputErrorsOrNull(): InputErrors? {
        val recipientErrorId = AirtimeValidator.getPhoneErrorIdOrNull(recipient.value.value)
        val inputErrors =
            recipientErrorId?.let {
                InputErrors(
                    recipientErrorId = it
                )
            }
        return inputErrors
    }

    fun onImeActionClick(event: ScreenEvent) {
        _events.trySend(event)
    }

    fun onLaunched() {
        if (focusedTextField != DataFieldKey.NONE) {
            focusOnLastSelectedTextField()
        }
    }

    fun onNetworkOptionSelected(networkName: NetworkOption) = runCoroutine {
        // Clears the chosen bundle only when the network really changes; tapping the current
        // network again keeps the selection.
        if (selectedNetwork.value.title != networkName.title) {
            selectedDataPackageState.value = null
        }

        selectedNetworkState.value = networkName
        updateVisibleBundle(networkName.title)
    }

    /**
     * Validates on every keystroke, so the error shown always matches the current text.
     */
    fun onRecipientEntered(input: String) = runCoroutine {
        val recipientErrorId = AirtimeValidator.getPhoneErrorIdOrNull(input)
        val inputWrapper = recipient.value.copy(
            value = input, errorId = recipientErrorId
        )
        handle[RECIPIENT_KEY] = inputWrapper
    }

    private fun setFocusedTextField(value: DataFieldKey) {
        focusedTextField = value
        handle[FOCUSED_TEXT_FIELD] = value
    }

    /**
     * A field losing focus sets the key to NONE, whichever field it was.
     */
    fun onTextFieldFocusChanged(key: DataFieldKey, isFocused: Boolean) {
        val focusedField = if (!isFocused) DataFieldKey.NONE else key
        setFocusedTextField(focusedField)
    }

    fun onDataPackageSelected(dataPackages: DataPackages) = runCoroutine {
        selectedDataPackageState.value = dataPackages
    }

    /**
     * The package amount shown in the confirmation modal excludes fees; confirmTransaction adds
     * them.
     */
    fun spendData() = runCoroutine {
        if (uiState == UiState.Loading)
            return@runCoroutine

        if (!preferences.isLoggedIn()) {
            navigateToAuthentication()
        } else {
            confirmTransaction(selectedDataPackage.value!!.cost_in_rands)
        }
    }

    /**
     * The order matters: the Loading guard blocks double submits, the connectivity check avoids a
     * request that would fail, and the package check comes before Loading is set, so an early
     * return never leaves the screen locked.
     */
    fun callDataFunction() = runCoroutine {
        if (uiState == UiState.Loading)
            return@runCoroutine

        if (networkStatus.value == NetworkStatus.Disconnected) {
            val messageId = R.string.please_connect_to_data
            val message = resources.getString(messageId)
            showSnackbar(message)
            return@runCoroutine
        }

        val selectedPackage = selectedDataPackage.value

        if (selectedPackage == null) {
            errorSnackBar(resources.getString(R.string.error_required_bundle))
            return@runCoroutine
        }

        setUiState(UiState.Loading)
        // Cents come from rounding, not truncation: a price of 29.99 times 100 gives about
        // 2998.9999 in floating point, and roundToLong makes that 2999.
        val result = repository.spendData(
            phone = recipient.value.value,
            productId = selectedPackage.product_id,
            amountInCents = (selectedPackage.cost_in_rands * 100).roundToLong(),
            usingPoints = isUsingPoints.value,
            transactionReference = transactionReference
        )

        if (result is ResultOf.Success) {
            val spendResponse = result.value

            // A response can arrive successfully yet still report a failed spend; that case shows
            // the server's error text, or a general message if the text is blank.
            if (spendResponse.success) {
                analyticsEvent.funnelEvent("Data", "Purchase complete", sessionId)
                analyticsEvent.conversionEvent("vas_purchase", "Data purchase", sessionId)
                preferences.updateFrequentlyUsedServices(
                    details.biometric_id ?: "",
                    SpendTypeId.DATA
                )
                val successMessageId = R.string.airtime_recharge_confirmation
                val successMessage = resources.getString(successMessageId)
                setUiState(UiState.Success(DataScreenUiState(true, successMessage)))
            } else {
                setUiState(UiState.Error(spendResponse.error.ifBlank { resources.getString(R.string.error_general) }))
                // A fresh reference is made after a declined spend, so a retry is not sent under
                // the reference that was already used.
                generateTransactionRef()
                analyticsEvent.funnelEvent(
                    "Data",
                    "Purchase failed - ${spendResponse.error}",
                    sessionId
                )
            }
        }

        // Transport or system failures show only the general error; the exception message goes to
        // analytics alone.
        if (result is ResultOf.Failure) {
            val throwable = result.throwable
            val errorMessageId = R.string.error_general
            val errorMessage = resources.getString(errorMessageId)
            setUiState(UiState.Error(errorMessage))
            analyticsEvent.funnelEvent("Data", "System error - ${throwable.message}", sessionId)
        }
    }

    /**
     * Only a successful fetch replaces the list; on failure the bundles already on screen stay in
     * place.
     */
    fun updateVisibleBundle(networkName: String) = runCoroutine {
        val result = repository.dataPackages(networkName = networkName)

        if (result is ResultOf.Success) {
            visibleBundles.value = result.value
        }
    }

    /**
     * The confirmation text takes three values in order: the total including fees, the base
     * amount, and the fee on its own.
     */
    fun confirmTransaction(amount: Double) = runCoroutine {
        navigateTo(
            SpendConfirmationModalDestination(
                resources.getString(
                    R.string.transaction_confirmation_text_with_fee,
                    amount.plusFees(transactionFee.value),
                    amount,
                    transactionFee.value.feeAmount()
                )
            )
        )
    }

    fun errorSnackBar(message: String) = runCoroutine { showSnackbar(message) }

    fun setUiState(state: UiState<DataScreenUiState>) {
        uiStateHolder.value = state
    }

    /**
     * Eagerly started, so the status is tracked from construction on; until the first emission it
     * reads Unknown, which callDataFunction does not treat as disconnected.
     */
    private val networkStatus = connectivityService
        .networkStatus
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = NetworkStatus.Unknown
        )

    companion object {
        private const val RECIPIENT_KEY = "RECIPIENT"
        private const val FOCUSED_TEXT_FIELD = "focusedTextField"
        // The config key under which the fee JSON is read, even though this screen sells data.
        private const val AIRTIME_FEE = "airtime_fee"
    }
}
