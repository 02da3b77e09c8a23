/*
 * Drives a screen that pays for a provider's service. The recipient phone and order number live in
 * SavedStateHandle-backed flows, and are validated on every keystroke and again on pay. onPayClick
 * validates both fields and, if both pass, hides the keyboard and opens a confirmation modal with
 * the price. initiateTransaction either sends the user to authentication or runs makePayment,
 * which maps the repository result to a Success or Error uiState. One-off commands such as focus
 * and keyboard changes go out through a channel exposed as events.
 */
package com.symelix.qwilihub.ui.sell.providers.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.remote.json.ServiceJson
import com.symelix.qwilihub.data.repo.SpendRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.destinations.SuccessModalDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import com.symelix.qwilihub.ui.sell.mukuru.MukuruValidator
import com.symelix.qwilihub.util.PhoneUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ServicePaymentViewModel @Inject constructor(
    userRepo: UserRepository,
    private val repository: SpendRepository,
    private val resources: ResourcesProvider,
    private val preferences: Preferences,
    private val connectivityService: ConnectivityService,
    private val handle: SavedStateHandle,
) : BaseSpendViewModel(userRepo) {

    val args: ServicePaymentScreenArgs = handle.navArgs()

    /**
     * Writing handle["RECIPIENT"] or handle["ORDER_NUMBER"] updates these flows, so every field
     * change goes through the handle and survives process recreation.
     */
    val recipient: StateFlow<InputWrapper> = handle.getStateFlow("RECIPIENT", InputWrapper())
    val orderNumber: StateFlow<InputWrapper> = handle.getStateFlow("ORDER_NUMBER", InputWrapper())
    val service: MutableStateFlow<ServiceJson> = MutableStateFlow(args.service)

    var uiState by mutableStateOf<UiState<ServicePaymentScreenUiState>>(UiState.Loading)

    /**
     * Restored from the handle, so onLaunched can refocus the same field after recreation.
     */
    private var focusedField = handle.get<ServicePaymentFieldKey>("focusedTextField") ?: ServicePaymentFieldKey.NONE
    /**
     * Started eagerly so makePayment can read a current value. Until the first emission it is
     * Unknown, which is not Disconnected, so a payment may proceed.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    init {
        uiState = UiState.Success(ServicePaymentScreenUiState(false))
    }

    /**
     * A rendezvous channel, so send suspends until the screen collects each event.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    private suspend fun clearFocusAndHideKeyboard() {
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        setFocusedTextField(ServicePaymentFieldKey.NONE)
    }

    private fun confirmTransaction(amount: Double) = runCoroutine {
        navigateTo(SpendConfirmationModalDestination(resources.getString(R.string.transaction_confirmation_text, amount)))
    }

    /**
     * Both fields are always written, so a null id clears an error left from an earlier attempt.
     */
    private fun displayInputErrors(inputErrors: ServicePaymentInputErrors) {
        handle["RECIPIENT"] = recipient.value.copy(errorId = inputErrors.recipientErrorId)
        handle["ORDER_NUMBER"] = orderNumber.value.copy(errorId = inputErrors.orderNumberErrorId)
    }

    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(ScreenEvent.RequestFocus(focusedField.name))
            // The pause keeps the keyboard request apart from the focus request, so the field can
            // take focus first.
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    private fun getInputErrorsOrNull(): ServicePaymentInputErrors? {
        val recipientErrorId = MukuruValidator.getPhoneErrorIdOrNull(recipient.value.value)
        val orderNumberErrorId = MukuruValidator.getOrderNumberErrorIdOrNull(orderNumber.value.value)

        // Returns null only when both checks pass. For example, a valid phone with a bad order
        // number yields an object whose recipient id is null.
        return if (recipientErrorId != null || orderNumberErrorId != null) {
            ServicePaymentInputErrors(recipientErrorId, orderNumberErrorId)
        } else null
    }

    private fun makePayment() = runCoroutine {
        // Price in cents, rounded so that values like 19.99 are not truncated
        val amount = Math.round(service.value.price * 100)

        // Returns if a request is already in flight, so a repeated trigger cannot send a second
        // payment.
        if (uiState == UiState.Loading) return@runCoroutine

        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resources.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }

        // Set only after both guards pass, so an offline attempt leaves the screen usable.
        uiState = UiState.Loading

        val number = PhoneUtil.formatInternationalCompact(recipient.value.value)
        val providerId = args.providerId
        val serviceId = service.value.service_id
        val smartcardNumber = orderNumber.value.value

        val spendPoints = isUsingPoints.value

        // The reference is read once here, so the request uses the value current at submission.
        val transactionRef = transactionReference

        repository.makeZoiePayment(number, providerId, serviceId, smartcardNumber, amount, spendPoints, transactionRef).let { result ->
            when (result) {
                is ResultOf.Success -> {
                    val responseModel = result.value
                    // On success, popUpTo with inclusive removes the home route and everything
                    // above it before the success modal is shown.
                    if (responseModel.success) {
                        uiState = UiState.Success(ServicePaymentScreenUiState(true))
                        navigateTo(SuccessModalDestination(responseModel.success_message)) {
                            popUpTo(HomeScreenDestination.route) { inclusive = true }
                        }
                    } else if (responseModel.error.isNotBlank()) {
                        // A new reference is generated after a server-reported error, so a retry
                        // is sent under a different reference.
                        uiState = UiState.Error(responseModel.error)
                        generateTransactionRef()
                    } else {
                        uiState = UiState.Error(resources.getString(R.string.error_general))
                    }
                }
                is ResultOf.Failure -> {
                    val throwable = result.throwable
                    uiState = UiState.Error(resources.getString(R.string.error_general))
                }
            }
        }
    }

    /**
     * Keeps the field and the handle in step, so the focus survives recreation.
     */
    private fun setFocusedTextField(value: ServicePaymentFieldKey) {
        focusedField = value
        handle["focusedTextField"] = value
    }

    fun initiateTransaction() = runCoroutine {
        if (!preferences.isLoggedIn()) {
            navigateToAuthentication()
        } else {
            makePayment()
        }
    }

    /**
     * trySend does not suspend, so the event is delivered only if the collector is waiting at that
     * moment.
     */
    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    fun onLaunched() {
        if (focusedField != ServicePaymentFieldKey.NONE) {
            focusOnLastSelectedTextField()
        }
    }

    /**
     * Validates the raw input on each change and stores the text and its error together.
     */
    fun onOrderNumberEntered(input: String) = runCoroutine {
        val errorId = MukuruValidator.getOrderNumberErrorIdOrNull(input)
        handle["ORDER_NUMBER"] = orderNumber.value.copy(value = input, errorId = errorId)
    }

    /**
     * Validation runs on the Default dispatcher. Errors keep the user on the form, and a clean
     * form goes on to the confirmation modal.
     */
    fun onPayClick() {
        if (uiState == UiState.Loading) return

        viewModelScope.launch(Dispatchers.Default) {
            getInputErrorsOrNull()?.let { inputErrors ->
                displayInputErrors(inputErrors)
            } ?: run {
                clearFocusAndHideKeyboard()
                confirmTransaction(service.value.price)
            }
        }
    }

    fun onRecipientEntered(input: String) = runCoroutine {
        val errorId = MukuruValidator.getPhoneErrorIdOrNull(input)
        handle["RECIPIENT"] = recipient.value.copy(value = input, errorId = errorId)
    }

    /**
     * Losing focus always records NONE, whichever field reported it.
     */
    fun onTextFieldFocusChanged(key: ServicePaymentFieldKey, isFocused: Boolean) {
        setFocusedTextField(if (!isFocused) ServicePaymentFieldKey.NONE else key)
    }

}
