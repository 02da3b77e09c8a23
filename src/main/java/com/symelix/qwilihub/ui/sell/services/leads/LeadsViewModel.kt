/*
 * Keeps the lead form's fields in SavedStateHandle, validates each field as it changes and again
 * at submit, and sends the lead through LeadsRepository. Every field is a StateFlow read from the
 * handle; each handler writes a new InputWrapper under the same key, and the flow then emits it.
 * onSubmitClick checks in a fixed order: not already loading, signed in, fields valid, network not
 * disconnected; only then does it set Loading, build the request and map the result onto uiState.
 */
package com.symelix.qwilihub.ui.sell.services.leads

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.repo.LeadsRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.SuccessModalDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.util.PhoneUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Captures a customer's details as a sales lead for the chosen service and sends it to the server.
 */
@HiltViewModel
class LeadsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val leadsRepository: LeadsRepository,
    private val resources: ResourcesProvider,
    private val analyticsEvent: AnalyticsEvent,
    connectivityService: ConnectivityService,
    private val handle: SavedStateHandle,
) : BaseViewModel() {

    val args: LeadsScreenArgs = handle.navArgs()

    /**
     * Fixed menu choices in display order; the chosen title becomes the first word of the full
     * name.
     */
    val titles: List<String> = listOf("Mr", "Mrs", "Ms", "Dr", "Prof")

    /**
     * Each flow is backed by the handle: writing handle[key] makes it emit, and a restored value
     * takes precedence over the empty default.
     */
    val title: StateFlow<InputWrapper> = handle.getStateFlow(KEY_TITLE, InputWrapper())
    val name: StateFlow<InputWrapper> = handle.getStateFlow(KEY_NAME, InputWrapper())
    val surname: StateFlow<InputWrapper> = handle.getStateFlow(KEY_SURNAME, InputWrapper())
    val phone: StateFlow<InputWrapper> = handle.getStateFlow(KEY_PHONE, InputWrapper())
    val southAfricanCitizen: StateFlow<Boolean> = handle.getStateFlow(KEY_CITIZEN, true)

    /**
     * Compose state rather than a flow, so the screen reads it directly, while only this class can
     * change it.
     */
    var uiState: UiState<LeadsScreenUiState> by mutableStateOf(UiState.Success(LeadsScreenUiState()))
        private set

    /**
     * A rendezvous channel: send suspends until the screen takes the event, and trySend drops it
     * when nothing is collecting at that moment.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    /**
     * Collected eagerly so the value is current at submit; Unknown counts as connected, since only
     * Disconnected blocks sending.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    fun onTitleSelected(input: String) {
        // Validated on every change, so the field's error appears or clears together with the
        // value.
        handle[KEY_TITLE] = title.value.copy(value = input, errorId = LeadsValidator.getTitleErrorIdOrNull(input))
    }

    fun onNameEntered(input: String) {
        handle[KEY_NAME] = name.value.copy(value = input, errorId = LeadsValidator.getNameErrorIdOrNull(input))
    }

    fun onSurnameEntered(input: String) {
        handle[KEY_SURNAME] = surname.value.copy(value = input, errorId = LeadsValidator.getSurnameErrorIdOrNull(input))
    }

    fun onPhoneEntered(input: String) {
        handle[KEY_PHONE] = phone.value.copy(value = input, errorId = LeadsValidator.getPhoneErrorIdOrNull(input))
    }

    fun onCitizenChanged(input: Boolean) {
        handle[KEY_CITIZEN] = input
    }

    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    fun onErrorDismissed() {
        uiState = UiState.Success(LeadsScreenUiState())
    }

    fun onSubmitClick() = runCoroutine {
        // A repeat tap while a request is running returns here, so only one request is in flight
        // at a time.
        if (uiState is UiState.Loading) return@runCoroutine
        // Checked before validation, so a signed-out user is sent to authentication without seeing
        // any field errors.
        if (!userRepository.remoteSignedIn()) return@runCoroutine navigateToAuthentication()
        // Null means every field passed; otherwise the errors are shown and nothing is sent.
        getInputErrorsOrNull()?.let { errors ->
            // Every field is rewritten, so fields that now pass lose their old error.
            handle[KEY_TITLE] = title.value.copy(errorId = errors.titleErrorId)
            handle[KEY_NAME] = name.value.copy(errorId = errors.nameErrorId)
            handle[KEY_SURNAME] = surname.value.copy(errorId = errors.surnameErrorId)
            handle[KEY_PHONE] = phone.value.copy(errorId = errors.phoneErrorId)
            return@runCoroutine
        }
        // Focus and keyboard are released before the network check, so the offline snackbar also
        // appears with the keyboard closed.
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        if (networkStatus.value == NetworkStatus.Disconnected) {
            return@runCoroutine showSnackbar(resources.getString(R.string.please_connect_to_data))
        }
        // Set before the request so the spinner shows and repeat taps are ignored; every branch
        // below replaces it.
        uiState = UiState.Loading
        // Example: title Dr, name " Ann " and surname "Lee " give "Dr Ann Lee".
        val fullName = listOf(title.value.value, name.value.value.trim(), surname.value.value.trim()).joinToString(" ")
        // The phone goes out in PhoneUtil's compact international form rather than as typed.
        val result = leadsRepository.sendInsuranceLead(
            phone = PhoneUtil.formatInternationalCompact(phone.value.value),
            fullName = fullName,
            serviceTypeId = args.serviceType.typeId.name,
            providerName = args.serviceType.provider,
        )
        // A Success result can still carry success false, which shows the server's error text, or
        // the general error when that text is blank; a Failure always shows the general error.
        uiState = when (result) {
            is ResultOf.Success -> if (result.value.success) {
                val message = resources.getString(R.string.lead_submitted)
                navigateTo(SuccessModalDestination(message))
                UiState.Success(LeadsScreenUiState(isSuccess = true, message = message))
            } else {
                UiState.Error(result.value.error.ifBlank { resources.getString(R.string.error_general) })
            }
            is ResultOf.Failure -> UiState.Error(resources.getString(R.string.error_general))
        }
    }

    private fun getInputErrorsOrNull(): LeadsInputErrors? {
        val titleErrorId = LeadsValidator.getTitleErrorIdOrNull(title.value.value)
        val nameErrorId = LeadsValidator.getNameErrorIdOrNull(name.value.value)
        val surnameErrorId = LeadsValidator.getSurnameErrorIdOrNull(surname.value.value)
        val phoneErrorId = LeadsValidator.getPhoneErrorIdOrNull(phone.value.value)
        // The arguments are positional in the order name, surname, phone, title, so they must keep
        // to LeadsInputErrors' parameter order.
        return if (titleErrorId == null && nameErrorId == null && surnameErrorId == null && phoneErrorId == null) null
        else LeadsInputErrors(nameErrorId, surnameErrorId, phoneErrorId, titleErrorId)
    }

    /**
     * Keys in saved state; renaming one loses any value restored under the old key.
     */
    private companion object {
        const val KEY_TITLE = "TITLE"
        const val KEY_NAME = "NAME"
        const val KEY_SURNAME = "SURNAME"
        const val KEY_PHONE = "PHONE"
        const val KEY_CITIZEN = "SOUTH_AFRICAN_CITIZEN"
    }
}
