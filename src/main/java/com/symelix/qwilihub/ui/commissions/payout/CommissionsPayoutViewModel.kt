/*
 * Holds the payout form's state and decides what Continue does. The three bank fields are kept in
 * the SavedStateHandle under fixed keys and are seeded from the repository's saved bank details;
 * the payout method is seeded from the user's person details. Each typed or chosen value is
 * validated at once. Continue first requires a remote sign-in, then either saves the wallet choice
 * or rechecks all bank fields and, if they pass, saves BANK and opens the confirmation screen.
 */
package com.symelix.qwilihub.ui.commissions.payout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.PayoutMethod
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.ConfirmBankDetailsScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Chooses how commissions are paid out: into the wallet, or into a bank account whose details are
 * captured here and confirmed on the next screen.
 */
@HiltViewModel
class CommissionsPayoutViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val handle: SavedStateHandle,
    private val resources: ResourcesProvider,
) : BaseViewModel() {

    /**
     * Read once at construction, so later repository changes do not reach the dropdown.
     */
    val banks: List<String> = userRepository.getBanks()

    /**
     * getStateFlow reflects every write to the same key, so writing handle[KEY_BANK] is how bank
     * changes; the empty InputWrapper is used only until a value is stored.
     */
    val bank: StateFlow<InputWrapper> = handle.getStateFlow(KEY_BANK, InputWrapper())
    val name: StateFlow<InputWrapper> = handle.getStateFlow(KEY_NAME, InputWrapper())
    val accountNumber: StateFlow<InputWrapper> = handle.getStateFlow(KEY_ACCOUNT_NUMBER, InputWrapper())

    /**
     * Not kept in the handle, so after recreation the method comes again from personDetails.
     */
    private val mutablePayoutMethod = MutableStateFlow<PayoutMethod?>(null)
    val payoutMethod: StateFlow<PayoutMethod?> = mutablePayoutMethod.asStateFlow()

    /**
     * Compose state rather than a flow, so the screen reads it directly; only the wallet path sets
     * Loading.
     */
    var uiState: UiState<CommissionsPayoutScreenUiState> by mutableStateOf(UiState.Success(CommissionsPayoutScreenUiState()))
        private set

    /**
     * A rendezvous channel: send suspends until the screen takes the event, while trySend fails at
     * once if no collector is waiting.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    init {
        runCoroutine {
            // collectLatest keeps following the person details, so a later emission overwrites a
            // radio choice made in the meantime.
            userRepository.personDetails.collectLatest {
                mutablePayoutMethod.value = PayoutMethod.fromValue(it.payout_method)
            }
        }
        // Saved bank details fill the fields without showing errors.
        runCoroutine {
            // Each emission replaces all three fields, wiping anything typed since then.
            userRepository.bankDetails.collectLatest {
                handle[KEY_BANK] = InputWrapper(it.bank_name)
                handle[KEY_NAME] = InputWrapper(it.account_holder)
                handle[KEY_ACCOUNT_NUMBER] = InputWrapper(it.account_number)
            }
        }
    }

    /**
     * No check here; a missing method is reported only when Continue is pressed.
     */
    fun onPayoutMethodSelected(method: PayoutMethod) {
        mutablePayoutMethod.value = method
    }

    /**
     * copy keeps the wrapper's other fields and sets the value and its error together, so the
     * error always matches the latest input.
     */
    fun onBankSelected(input: String) {
        handle[KEY_BANK] = bank.value.copy(value = input, errorId = CommissionsPayoutValidator.getBankErrorIdOrNull(input))
    }

    fun onNameEntered(input: String) {
        handle[KEY_NAME] = name.value.copy(value = input, errorId = CommissionsPayoutValidator.getNameErrorIdOrNull(input))
    }

    /**
     * The raw input is stored as typed; trimming happens only when the details are sent.
     */
    fun onAccountNumberEntered(input: String) {
        handle[KEY_ACCOUNT_NUMBER] = accountNumber.value.copy(
            value = input,
            errorId = CommissionsPayoutValidator.getAccountNumberErrorIdOrNull(input)
        )
    }

    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    /**
     * Called both by the button and after a successful sign-in; each call re-reads the current
     * method and fields.
     */
    fun onContinueClick() = runCoroutine {
        // Sign-in is checked before anything else, even when no method is chosen.
        if (!userRepository.remoteSignedIn()) return@runCoroutine navigateToAuthentication()
        when (payoutMethod.value) {
            null -> showSnackbar(resources.getString(R.string.error_required_payout_method))
            PayoutMethod.BANK -> submitBankDetails()
            PayoutMethod.WALLET -> {
                // Loading hides the form while setPayoutMethod suspends; the Success state then
                // carries the same message the snackbar shows.
                uiState = UiState.Loading
                userRepository.setPayoutMethod(PayoutMethod.WALLET)
                val message = resources.getString(R.string.payout_method_wallet_saved)
                uiState = UiState.Success(CommissionsPayoutScreenUiState(isSuccess = true, message = message))
                showSnackbar(message)
            }
        }
    }

    /**
     * Fields are checked before anything is saved, and BANK is stored only once all three pass,
     * just before navigating.
     */
    private suspend fun submitBankDetails() {
        val errors = getInputErrorsOrNull()
        if (errors != null) {
            // Every field is rewritten, so fields that now pass lose their old error.
            handle[KEY_BANK] = bank.value.copy(errorId = errors.bankErrorId)
            handle[KEY_NAME] = name.value.copy(errorId = errors.nameErrorId)
            handle[KEY_ACCOUNT_NUMBER] = accountNumber.value.copy(errorId = errors.accountNumberErrorId)
            return
        }
        // Each send waits until the screen takes the event, so ClearFocus and the keyboard update
        // are both delivered before navigateTo runs.
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        userRepository.setPayoutMethod(PayoutMethod.BANK)
        // The details go to the confirmation screen as a navigation argument. Holder and number
        // are trimmed but the bank name is not, so "  12345 " is sent as "12345".
        navigateTo(
            ConfirmBankDetailsScreenDestination(
                BankDetails(
                    bank_name = bank.value.value,
                    account_holder = name.value.value.trim(),
                    account_number = accountNumber.value.value.trim(),
                )
            )
        )
    }

    /**
     * Checks the current values, not the stored errors, so a field that was never edited is still
     * checked. If only the name fails, the result holds its error and nulls for the other two,
     * which clears their errors.
     */
    private fun getInputErrorsOrNull(): CommissionsPayoutInputErrors? {
        val bankErrorId = CommissionsPayoutValidator.getBankErrorIdOrNull(bank.value.value)
        val nameErrorId = CommissionsPayoutValidator.getNameErrorIdOrNull(name.value.value)
        val accountNumberErrorId = CommissionsPayoutValidator.getAccountNumberErrorIdOrNull(accountNumber.value.value)
        return if (bankErrorId == null && nameErrorId == null && accountNumberErrorId == null) null
        else CommissionsPayoutInputErrors(bankErrorId, nameErrorId, accountNumberErrorId)
    }

    /**
     * Keys in the SavedStateHandle; renaming one loses any value saved under the old name.
     */
    private companion object {
        const val KEY_BANK = "BANK"
        const val KEY_NAME = "NAME"
        const val KEY_ACCOUNT_NUMBER = "ACCOUNT_NUMBER"
    }
}
