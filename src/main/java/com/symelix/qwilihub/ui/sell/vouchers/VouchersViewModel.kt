/*
 * Drives the voucher purchase screen: loads the stores for the voucher type given in the
 * navigation arguments, loads each chosen store's vouchers, checks the recipient and amount, and
 * buys through the repository. Field values and the focused field live in SavedStateHandle, and
 * the selections are held in state flows. Before buying, onNextClick validates, then either opens
 * the delivery details screen or calls buyVoucher. buyVoucher sends each voucher type down its own
 * path: stamps, gaming (fee confirmation first), WiFi (generic) or digital. One-off focus and
 * keyboard events go to the screen through a channel.
 */
package com.symelix.qwilihub.ui.sell.vouchers

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.symelix.qwilihub.R
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.common.ext.observeOnce
import com.symelix.qwilihub.common.ext.plusFees
import com.symelix.qwilihub.data.local.entities.Store
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.StoreVoucherRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.DeliveryDetailsScreenDestination
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.destinations.SuccessModalDestination
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import com.symelix.qwilihub.ui.sell.SpendTypeId
import com.symelix.qwilihub.ui.sell.TransactionFee
import com.symelix.qwilihub.ui.sell.airtime.AirtimeValidator
import com.symelix.qwilihub.ui.sell.delivery.DeliveryDetails
import com.symelix.qwilihub.util.PhoneUtil
import androidx.navigation.NavOptionsBuilder

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The parent class supplies the transaction reference, points usage, navigation and snackbar
 * helpers, and the user details used below.
 */
@HiltViewModel
class VouchersViewModel @Inject constructor(
    userRepo: UserRepository,
    repository: StoreVoucherRepository,
    configRepo: ConfigurationRepository,
    resources: ResourcesProvider,
    private val preferences: Preferences,
    private val connectivityService: ConnectivityService,
    handle: SavedStateHandle
) : BaseSpendViewModel(userRepo) {

    private val storeVoucherRepository = repository
    private val configRepository = configRepo
    private val resourcesProvider = resources
    private val savedStateHandle = handle

    /**
     * voucherTypeId selects the store filter, the voucher query and the purchase path used
     * throughout.
     */
    private val screenArgs = savedStateHandle.navArgs<VouchersScreenArgs>()
    private val voucherType = screenArgs.voucherTypeId

    /**
     * True for every type except GAMING and WIFI, and it only decides whether getInputErrorsOrNull
     * checks the amount field.
     */
    val isStoreVoucher = (voucherType != VoucherTypeId.GAMING
            && screenArgs.voucherTypeId != VoucherTypeId.WIFI)

    /**
     * Filled in by setDeliveryDetails. While it stays null and showAddress is true, onNextClick
     * opens the delivery details screen instead of buying.
     */
    private var deliveryDetails: DeliveryDetails? = null
    val stores: LiveData<List<Store>> = storeVoucherRepository.stores(
        voucherType == VoucherTypeId.GAMING,
        voucherType == VoucherTypeId.WIFI
    )

    private val mutableVouchers = MutableLiveData<List<StoreVoucher>>()
    val vouchers: LiveData<List<StoreVoucher>> = mutableVouchers

    /**
     * Starts unset and is written only by calculateStampNumbers, so it becomes non-null once a
     * voucher or amount has been entered.
     */
    private val mutableVoucherCount = MutableLiveData<Int>()
    val voucherCount: LiveData<Int> = mutableVoucherCount

    /**
     * Backed by the "RECIPIENT" key, so it survives process recreation. Updates go through
     * savedStateHandle["RECIPIENT"] and never through the flow.
     */
    val recipient: StateFlow<InputWrapper> = savedStateHandle.getStateFlow(
        "RECIPIENT", InputWrapper()
    )

    val amount: StateFlow<InputWrapper> = savedStateHandle.getStateFlow(
        "AMOUNT", InputWrapper()
    )

    /**
     * Compose state, so screens that read uiState recompose whenever setUiState replaces it.
     * buyVoucher compares against Loading to block a second purchase.
     */
    private val mutableUiState = mutableStateOf<UiState<VouchersScreenUiState>>(UiState.Success(VouchersScreenUiState()))
    val uiState: UiState<VouchersScreenUiState>
        get() = mutableUiState.value
    /**
     * A default Channel has no buffer, so send suspends until the screen collects the event.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    /**
     * An empty string means no store is chosen, and getInputErrorsOrNull reports that as a missing
     * voucher.
     */
    private val mutableSelectedStore = MutableStateFlow("")
    val selectedStore: StateFlow<String> = mutableSelectedStore.asStateFlow()

    private val mutableSelectedVoucher = MutableStateFlow<StoreVoucher?>(null)
    val selectedVoucher: StateFlow<StoreVoucher?> = mutableSelectedVoucher.asStateFlow()

    /**
     * Holds the default fee until the gaming config collection in init replaces it.
     */
    private val mutableTransactionFee = MutableStateFlow(TransactionFee())
    val transactionFee: StateFlow<TransactionFee> = mutableTransactionFee

    /**
     * Restored from saved state so that onLaunched can bring back focus after recreation.
     */
    private var focusedTextField: VouchersFieldKey = savedStateHandle["focusedTextField"] ?: VouchersFieldKey.NONE

    /**
     * Collected eagerly so that .value is current when a purchase starts. Only Disconnected blocks
     * a purchase, so Unknown lets it go ahead.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    init {
        // Select the first available store once the store list has loaded
        runCoroutine {
            // A second stores query is observed a single time, only to auto-select a store. If the
            // list is empty, no store is selected.
            storeVoucherRepository.stores(
                voucherType == VoucherTypeId.GAMING,
                voucherType == VoucherTypeId.WIFI
            ).observeOnce {
                val firstStore = it.firstOrNull()
                firstStore?.let { store -> onStoreSelected(store.store_name) }
            }
        }
        if (voucherType == VoucherTypeId.GAMING) {
            runCoroutine {
                // collectLatest keeps listening for the ViewModel's lifetime, so each config
                // update replaces the fee.
                configRepository.configs.collectLatest { configs ->
                    val bettingFee = configs["betting_fee"]?.json<TransactionFee>()
                    // If there is no betting_fee entry, or json gives null, the fee falls back to
                    // the default TransactionFee.
                    bettingFee?.let { mutableTransactionFee.value = it }
                        ?: let { mutableTransactionFee.value = TransactionFee() }
                }
            }
        }
    }

    /**
     * Removes the home destination and everything above it from the back stack, so the success
     * modal cannot be backed out into this screen.
     */
    private fun configurePopUpToHome(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(HomeScreenDestination.route) {
            inclusive = true
        }
    }

    /**
     * Sends the selected voucher's store and cents value with the current count. A missing
     * selection sends an empty store name and 0. An unsuccessful response shows its error, or the
     * general error if it is blank, and generates a new reference so a retry does not reuse the
     * old one.
     */
    private fun buyDigitalVoucher() = runCoroutine {
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resourcesProvider.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }
        setUiState(UiState.Loading)
        val buyResult = storeVoucherRepository.buyDigitalVoucher(
            phone = PhoneUtil.formatInternationalCompact(recipient.value.value),
            storeName = selectedVoucher.value?.store_name ?: "",
            amountInCents = selectedVoucher.value?.value_in_cents ?: 0,
            voucherCount = voucherCount.value ?: 0,
            usingPoints = isUsingPoints().value,
            transactionReference = transactionReference
        )
        if (buyResult is ResultOf.Success) {
            buyResult.value.apply {
                if (success) {
                    setUiState(UiState.Success(VouchersScreenUiState()))
                    navigateTo(SuccessModalDestination(success_message), ::configurePopUpToHome)
                } else {
                    setUiState(UiState.Error(error.ifBlank { resourcesProvider.getString(R.string.error_general) }))
                    generateTransactionRef()
                }
            }
        }
        if (buyResult is ResultOf.Failure) {
            buyResult.throwable
            setUiState(UiState.Error(""))
            showSnackbar(resourcesProvider.getString(R.string.error_general))
            generateTransactionRef()
        }
    }

    /**
     * deliveryDetails must have been set through setDeliveryDetails before this runs, because it
     * is dereferenced with !!.
     */
    private fun buyVoucherStamp() = runCoroutine {
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resourcesProvider.getString(R.string.please_connect_to_data))
            generateTransactionRef()
            return@runCoroutine
        }
        setUiState(UiState.Loading)
        val buyResult = storeVoucherRepository.buyVoucherStamp(
            phone = PhoneUtil.formatInternationalCompact(recipient.value.value),
            storeName = selectedVoucher.value?.store_name ?: "",
            amountInCents = selectedVoucher.value?.value_in_cents ?: 0,
            voucherCount = voucherCount.value ?: 0,
            usingPoints = isUsingPoints().value,
            transactionReference = transactionReference,
            deliveryDetails = deliveryDetails!!
        )
        if (buyResult is ResultOf.Success) {
            buyResult.value.apply {
                if (success) {
                    setUiState(UiState.Success(VouchersScreenUiState()))
                    navigateTo(SuccessModalDestination(success_message), ::configurePopUpToHome)
                } else {
                    setUiState(UiState.Error(error.ifBlank { resourcesProvider.getString(R.string.error_general) }))
                    generateTransactionRef()
                }
            }
        }
        if (buyResult is ResultOf.Failure) {
            buyResult.throwable
            setUiState(UiState.Error(""))
            showSnackbar(resourcesProvider.getString(R.string.error_general))
        }
    }

    /**
     * The count is the entered amount divided by the voucher's value, and toInt truncates. For
     * example, 120.00 against a 5000-cent voucher gives 12000 / 5000 = 2.4, so 2. A selected
     * voucher with amount 0 gives 1. No voucher, or an amount that cannot be parsed, gives 0.
     */
    private fun calculateStampNumbers() {
        val voucherValue = selectedVoucher.value?.value_in_cents ?: 0L
        val voucherAmount = try {
            amount.value.doubleValue
        } catch (nfe: NumberFormatException) {
            mutableVoucherCount.value = 0
            return
        }
        mutableVoucherCount.value = when {
            (voucherValue != 0L && voucherAmount != 0.0) -> (voucherAmount * 100 / voucherValue).toInt()
            (voucherValue != 0L && voucherAmount == 0.0) -> 1
            else -> 0
        }
    }

    /**
     * Resetting the focused field to NONE keeps onLaunched from focusing the field again after a
     * purchase is submitted.
     */
    private suspend fun clearFocusAndHideKeyboard() {
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        setFocusedTextField(VouchersFieldKey.NONE)
    }

    /**
     * With the voucher cleared, calculateStampNumbers sets the count to 0.
     */
    private fun clearPreviousSelection() {
        mutableSelectedVoucher.value = null
        calculateStampNumbers()
    }

    /**
     * Errors are written into the saved InputWrappers so the fields can show them. The voucher
     * error has no field, so it appears as a snackbar.
     */
    private fun displayInputErrors(inputErrors: VouchersInputErrors) = runCoroutine {
        savedStateHandle["RECIPIENT"] = recipient.value.copy(errorId = inputErrors.recipientErrorId)
        savedStateHandle["AMOUNT"] = amount.value.copy(errorId = inputErrors.amountErrorId)
        inputErrors.voucherErrorId?.let { showSnackbar(resourcesProvider.getString(it)) }
    }

    /**
     * The 250 ms delay puts the keyboard request after the focus request, so the keyboard opens on
     * the field that was focused again.
     */
    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(ScreenEvent.RequestFocus(focusedTextField.name))
            delay(250L)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    private fun getInputErrorsOrNull(): VouchersInputErrors? {
        val recipientError = VoucherValidator.getPhoneErrorIdOrNull(recipient.value.value)
        // The amount is checked only while voucherCount is still null, which means only before any
        // voucher or amount has been entered.
        val amountError = if (voucherCount.value == null && isStoreVoucher) {
            VoucherValidator.getAmountErrorIdOrNull(amount.value.value)
        } else null
        val voucherError = if (selectedStore.value.isEmpty() || selectedVoucher.value == null) {
            R.string.error_required_voucher
        } else {
            null
        }
        // Returns null only when all three checks pass. Otherwise it returns all three ids, and
        // any of them may be null.
        return if (recipientError != null || amountError != null || voucherError != null) {
            VouchersInputErrors(recipientError, amountError, voucherError)
        } else {
            null
        }
    }

    /**
     * Keeps the field and the saved-state copy the same, so the focused field survives process
     * recreation.
     */
    private fun setFocusedTextField(fieldKey: VouchersFieldKey) {
        focusedTextField = fieldKey
        savedStateHandle["focusedTextField"] = fieldKey
    }

    private fun setUiState(state: UiState<VouchersScreenUiState>) {
        mutableUiState.value = state
    }

    /**
     * Unlike the digital path, this one also sends the voucher_id as productId. On success it
     * records the service as frequently used, with GAMING for gaming and WIFI for every other
     * type.
     */
    internal fun buyGenericVoucher() = runCoroutine {
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resourcesProvider.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }
        setUiState(UiState.Loading)
        val buyResult = storeVoucherRepository.buyGenericVouchers(
            phone = PhoneUtil.formatInternationalCompact(recipient.value.value),
            storeName = selectedVoucher.value?.store_name ?: "",
            productId = selectedVoucher.value?.voucher_id ?: "",
            amountInCents = selectedVoucher.value?.value_in_cents ?: 0,
            voucherCount = voucherCount.value ?: 0,
            usingPoints = isUsingPoints().value,
            transactionReference = transactionReference
        )
        if (buyResult is ResultOf.Success) {
            buyResult.value.apply {
                if (success) {
                    preferences.updateFrequentlyUsedServices(
                        userId = this@VouchersViewModel.details.biometric_id.orEmpty(),
                        type = if (voucherType == VoucherTypeId.GAMING) {
                            SpendTypeId.GAMING
                        } else {
                            SpendTypeId.WIFI
                        }
                    )
                    setUiState(UiState.Success(VouchersScreenUiState()))
                    navigateTo(SuccessModalDestination(success_message), ::configurePopUpToHome)
                } else {
                    setUiState(UiState.Error(error.ifBlank { resourcesProvider.getString(R.string.error_general) }))
                }
            }
        }
        if (buyResult is ResultOf.Failure) {
            buyResult.throwable
            setUiState(UiState.Error(""))
            showSnackbar(resourcesProvider.getString(R.string.error_general))
            generateTransactionRef()
        }
    }

    fun buyVoucher() = runCoroutine {
        // Returns at once while a request is running, so repeated taps cannot start a second
        // purchase.
        if (uiState == UiState.Loading) {
            return@runCoroutine
        }
        if (preferences.isLoggedIn()) {
            when (voucherType) {
                VoucherTypeId.STAMPS -> buyVoucherStamp()
                // Gaming does not buy here. It opens the fee confirmation with the value in whole
                // currency units, for example 2500 cents becomes 25.0. selectedVoucher must be
                // non-null, which getInputErrorsOrNull ensures when the call comes through
                // onNextClick.
                VoucherTypeId.GAMING -> confirmTransaction(
                    selectedVoucher.value!!.value_in_cents.toDouble() / 100
                )
                VoucherTypeId.WIFI -> buyGenericVoucher()
                else -> buyDigitalVoucher()
            }
        } else {
            navigateToAuthentication()
        }
    }

    /**
     * For gaming, the format arguments are the total with fees, the base amount and the fee alone,
     * in that order. Other types pass only the amount.
     */
    fun confirmTransaction(amount: Double) = runCoroutine {
        navigateTo(SpendConfirmationModalDestination(
            when (voucherType) {
                VoucherTypeId.GAMING -> {
                    resourcesProvider.getString(
                        R.string.transaction_confirmation_text_with_fee,
                        amount.plusFees(transactionFee.value),
                        amount,
                        transactionFee.value.feeAmount(amount)
                    )
                }
                else -> resourcesProvider.getString(R.string.transaction_confirmation_text, amount)
            }
        ))
    }

    /**
     * Validates with AirtimeValidator on every keystroke, then recomputes the voucher count from
     * the new amount.
     */
    fun onAmountEntered(input: String) = runCoroutine {
        savedStateHandle["AMOUNT"] = amount.value.copy(
            value = input,
            errorId = AirtimeValidator.getAmountErrorIdOrNull(input)
        )
        calculateStampNumbers()
    }

    /**
     * trySend returns at once. On this unbuffered channel the event gets through only if the
     * screen is already waiting to collect.
     */
    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    fun onLaunched() {
        // The field is refocused only when a field was focused before the screen was recreated.
        if (focusedTextField != VouchersFieldKey.NONE) focusOnLastSelectedTextField()
    }

    fun onNextClick() = runCoroutine {
        viewModelScope.launch(Dispatchers.Default) {
            // When validation fails, the errors are shown and nothing else happens: no focus
            // change, no navigation and no purchase.
            getInputErrorsOrNull()?.let {
                displayInputErrors(it)
                return@launch
            }
            clearFocusAndHideKeyboard()
            // The recipient's number is passed to the delivery screen. Once delivery details are
            // set, the next click buys instead.
            if (deliveryDetails == null && screenArgs.showAddress == true) {
                navigateTo(DeliveryDetailsScreenDestination(recipient.value.value))
            } else {
                buyVoucher()
            }
        }
    }

    /**
     * Stores the raw input together with its validation error, so the field shows the error while
     * the user types.
     */
    fun onRecipientEntered(input: String) = runCoroutine {
        savedStateHandle["RECIPIENT"] = recipient.value.copy(
            value = input,
            errorId = AirtimeValidator.getPhoneErrorIdOrNull(input)
        )
    }

    /**
     * The store and voucher list change only on Success. On any other result, uiState stays
     * Loading.
     */
    fun onStoreSelected(storeName: String) = runCoroutine {
        setUiState(UiState.Loading)
        val result = storeVoucherRepository.getStoreVouchers(
            storeName,
            voucherType == VoucherTypeId.STAMPS,
            voucherType == VoucherTypeId.GAMING,
            voucherType == VoucherTypeId.WIFI
        )
        if (result is ResultOf.Success) {
            setUiState(UiState.Success(VouchersScreenUiState()))
            // Reselecting the same store, with any letter case, keeps the chosen voucher. A
            // different store clears it and resets the count.
            if (!storeName.equals(selectedStore.value, ignoreCase = true))
                clearPreviousSelection()
            mutableSelectedStore.value = storeName
            mutableVouchers.value = result.value
        }
    }

    fun onTextFieldFocusChanged(key: VouchersFieldKey, isFocused: Boolean) {
        setFocusedTextField(if (isFocused) key else VouchersFieldKey.NONE)
    }

    /**
     * The count is recomputed right away, so an amount entered earlier is applied to the new
     * voucher's value.
     */
    fun onVoucherSelected(storeVoucher: StoreVoucher) {
        mutableSelectedVoucher.value = storeVoucher
        calculateStampNumbers()
    }

    /**
     * Only starts the repository refresh. The store list reaches the screen through the stores
     * LiveData.
     */
    fun refreshVouchers() = runCoroutine {
        storeVoucherRepository.updateVouchers()
    }

    /**
     * Must be called before buying stamps, and once it is set, onNextClick stops opening the
     * delivery screen.
     */
    fun setDeliveryDetails(deliveryDetails: DeliveryDetails) {
        this.deliveryDetails = deliveryDetails
    }
}
