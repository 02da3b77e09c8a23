/*
 * Drives the screen where the user types an EFT deposit amount. The typed text and its error id
 * live in SavedStateHandle under "AMOUNT" and reach the UI as a StateFlow; the text is validated
 * on every change and again on Next. Two coroutines started in init keep the contact details and
 * the min/max cent limits current from the repositories. One-off focus and keyboard commands go to
 * the UI through a Channel. A valid Next converts the amount to cents, checks it against the
 * limits, then shows a snackbar or navigates to the instant EFT deposit screen.
 */
package com.symelix.qwilihub.ui.deposit.instanteft

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.ext.toShortMoneyFormat
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.InstantEftDepositScreenDestination
import com.symelix.qwilihub.util.StringUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class EnterEftAmountViewModel @Inject constructor(
    private val resources: ResourcesProvider,
    private val userRepo: UserRepository,
    private val configRepo: ConfigurationRepository,
    private val handle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Reads come from saved state, so the text survives recreation; every update writes
     * handle["AMOUNT"] instead of assigning this flow.
     */
    val amount: StateFlow<InputWrapper> =
        handle.getStateFlow("AMOUNT", InputWrapper())

    /**
     * Restored from saved state so that onLaunched can put focus back on the same field.
     */
    private var focusedTextField = handle.get<EnterEftAmountFieldKey>("focusedTextField") ?: EnterEftAmountFieldKey.NONE
    /**
     * Created with no capacity, so send suspends until the UI collects, while trySend in
     * onImeActionClick does not wait.
     */
    private val eventChannel = Channel<ScreenEvent>()

    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()
    val walletIdLiveData = MutableLiveData<String>().apply { value = "" }
    /**
     * Limits are in cents (2_000 is 20.00) and stay at these defaults until configuration arrives.
     */
    private var minAmountCents : Int = 2_000
    private var maxAmountCents : Int = 1_000_000
    // Fallback address used when the user has no e-mail on record
    private var eftEmail = StringUtil.getRandomString(9)+"@deposit.example"
    private var email : String? = null
    private var symelixId : String? = null

    init {
        runCoroutine {
            // Each emission overwrites the contact fields, and the phone-based address replaces
            // the random fallback.
            userRepo.personDetails.filterNotNull().collectLatest {
                email = it.email
                symelixId = it.symelix_id
                eftEmail = it.phone+"@deposit.example"
                walletIdLiveData.value = it.wallet_id.toString()
            }
        }

       runCoroutine {
            configRepo.configs.collectLatest {
                // Configuration values are strings parsed to Int, and missing keys fall back to
                // the same defaults as the fields.
                minAmountCents = it.getOrDefault("deposit_eft_min_amount_cents", "2000").toInt()
                maxAmountCents = it.getOrDefault("deposit_eft_max_amount_cents", "1000000").toInt()
            }
        }

    }

    private suspend fun clearFocusAndHideKeyboard() {
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        // Resetting to NONE keeps onLaunched from restoring focus after Next.
        setFocusedTextField(EnterEftAmountFieldKey.NONE)
    }

    private fun displayInputErrors(inputErrors: EnterEftAmountInputErrors) {
        // Only the error id changes; the typed text is kept.
        handle["AMOUNT"] = amount.value.copy(errorId = inputErrors.amountErrorId)
    }


    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(ScreenEvent.RequestFocus(focusedTextField.name))
            // Waits 250 ms after the focus request before asking for the keyboard.
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }


    private fun getInputErrorsOrNull(): EnterEftAmountInputErrors? {
        val inputValue = amount.value.value
        val inputErrorId = EnterEftAmountValidator.getAmountErrorIdOrNull(inputValue)
        return if (inputErrorId != null) {
            EnterEftAmountInputErrors(
                amountErrorId = inputErrorId
            )
        } else null
    }

    private fun proceed(amountCents: Long): Job  {
        return runCoroutine {
            // For example, 15.00 becomes 1500 cents, which is below 2000, so the below-limit
            // snackbar shows the formatted minimum and no navigation happens.
            if(amountCents < minAmountCents) {
                showSnackbar(resources.getString(R.string.error_amount_below_limit, minAmountCents.toLong().toShortMoneyFormat()))
            }
            else if(amountCents > maxAmountCents) {
                showSnackbar(resources.getString(R.string.error_amount_above_limit, maxAmountCents.toLong().toShortMoneyFormat()))
            }
            else {
             // A stored non-empty email wins; otherwise the phone-based address, or the random one
             // if details never arrived.
             val emailToUse = if(email.isNullOrEmpty()){eftEmail} else {email!!}
              val instantEftDirection =
                  InstantEftDepositScreenDestination(emailToUse, amountCents, symelixId ?: "")
              navigateTo(instantEftDirection)
            }
        }
    }



    private fun setFocusedTextField(value: EnterEftAmountFieldKey) {
        focusedTextField = value
        handle["focusedTextField"] = value
    }

    /**
     * Validating on each keystroke lets the error appear while typing, not only after Next.
     */
    fun onAmountEntered(input: String): Job = runCoroutine {
        val inputErrorId = EnterEftAmountValidator.getAmountErrorIdOrNull(input)
        handle["AMOUNT"] = amount.value.copy(
            value = input,
            errorId = inputErrorId
        )
    }

    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    fun onLaunched() {
        if (focusedTextField != EnterEftAmountFieldKey.NONE) {
            focusOnLastSelectedTextField()
        }
    }

    fun onNextClick() {
        viewModelScope.launch(Dispatchers.Default) {
            val inputErrors = getInputErrorsOrNull()
            if (inputErrors != null) {
                displayInputErrors(inputErrors)
            } else {
                clearFocusAndHideKeyboard()
                // Rounds to whole cents, so 12.345 gives 1234.5 and becomes 1235.
                val amountCents = Math.round(amount.value.doubleValue * 100)
                proceed(amountCents)
            }
        }
    }

    fun onTextFieldFocusChanged(
        key: EnterEftAmountFieldKey,
        isFocused: Boolean
    ) {
        // Losing focus stores NONE rather than the last key, so only a currently focused field is
        // restored.
        setFocusedTextField(
            if (!isFocused) EnterEftAmountFieldKey.NONE else key
        )
    }
}
