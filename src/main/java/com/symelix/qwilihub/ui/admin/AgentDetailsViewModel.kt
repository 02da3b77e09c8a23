/*
 * Drives the screen for a single agent taken from the navigation arguments, where the admin
 * approves the agent with a float amount or declines it. The amount text and the focused field are
 * stored in the SavedStateHandle, so they survive process recreation, and amount is read back as a
 * StateFlow on the same key. Focus, keyboard and IME actions reach the UI through one event
 * channel that is exposed as a Flow. On approve, the amount is validated, converted to cents and
 * sent to the repository. On success a snackbar is shown and the screen navigates home.
 */
package com.symelix.qwilihub.ui.admin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.data.local.entities.AgentData
import com.symelix.qwilihub.data.repo.AdminRepository
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AgentDetailsViewModel @Inject constructor(
    private val repository: AdminRepository,
    private val resources: ResourcesProvider,
    private val handle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * The agent comes from the navigation arguments, so getAgentDetails and the repository call
     * both use the agent the screen was opened with.
     */
    private val screenArgs = handle.navArgs<AgentDetailsScreenArgs>()



    /**
     * Writes go through handle["AMOUNT"] and never through a mutable field, and the StateFlow
     * re-emits whatever is stored under that key, so the key string must match everywhere.
     */
    val amount: StateFlow<InputWrapper> = handle.getStateFlow("AMOUNT", InputWrapper())

    /**
     * Restored from the handle so onLaunched can refocus the same field after recreation, and kept
     * in sync by setFocusedTextField.
     */
    private var focusedField: AgentDetailsFieldKey = handle.get("focusedTextField") ?: AgentDetailsFieldKey.NONE
    /**
     * With default capacity a send suspends until the screen collects, and receiveAsFlow hands
     * each event to one collector only.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    fun getAgentDetails(): AgentData = screenArgs.agent

    /**
     * Clears text field focus and hides virtual keyboard.
     */
    private fun clearFocusAndHideKeyboard() {
        eventChannel.trySend(ScreenEvent.ClearFocus)
        eventChannel.trySend(ScreenEvent.UpdateKeyboard(false))
        // Resetting the saved key stops onLaunched from refocusing the field after the approve
        // action.
        setFocusedTextField(AgentDetailsFieldKey.NONE)
    }

    /**
     * Called when user just enters text into amount text field.
     */
    fun onAmountEntered(input: String): Job = runCoroutine {
        // Validation runs on every keystroke so the error shows while typing; a null id means the
        // input is valid.
        val amountErrorId = AgentDetailsValidator.getAmountErrorIdOrNull(input)
        // Text and error id are stored in one copy, so the field never shows new text with a stale
        // error.
        handle["AMOUNT"] = amount.value.copy(value = input, errorId = amountErrorId)
    }

    /**
     * Called when user clicks done/send action on an IME keyboard.
     */
    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    /**
     * Shared by approve and decline, and decline passes zero cents.
     */
    private fun updateAgentStatus(isApproved: Boolean, floatAmountInCents: Long) = runCoroutine {
        val result = repository.approveAgent(screenArgs.agent.agent_id, isApproved, floatAmountInCents)

        when (result) {
            is ResultOf.Success -> {
                // A successful call can still carry a backend rejection, which is shown with its
                // error text and does not navigate.
                if (result.value.success)
                {
                    showSnackbar(resources.getString(R.string.success))
                    navigateTo(HomeScreenDestination())
                }
                else
                {
                    showSnackbar("Operation failed : ${result.value.error}")
                }

            }
            is ResultOf.Failure -> {
                // If the call itself fails, the generic message is shown and the user stays on the
                // screen.
                showSnackbar(resources.getString(R.string.error_general))
            }
        }
    }

    /**
     * Called when user clicks 'Approve' button on this screen. If this user entered data which has errors, those errors are displayed. If input is valid, the agent is approved with the entered float amount.
     */
    fun onApproveClick() {

        viewModelScope.launch(Dispatchers.Default) {
            //Get input errors (if any)
            val inputErrors = getInputErrorsOrNull()
            // Revalidates the stored text, because the user may tap Approve without ever editing
            // the field.
            if (inputErrors != null) {
                displayInputErrors(inputErrors)
            } else {
                clearFocusAndHideKeyboard()
                // The wrapper's doubleValue is scaled to cents and then rounded, so binary error
                // such as 0.29 * 100 = 28.999999999999996 still becomes 29.
                val floatAmountInCents = amount.value.doubleValue * 100
                updateAgentStatus(true, Math.round(floatAmountInCents))
            }
        }

    }
    /**
     * Returns the input errors of the 'amount' text field, or null if it is valid.
     */
    private fun getInputErrorsOrNull(): AgentDetailsInputErrors? {
        // Checks the current saved text rather than any error id left from typing.
        val amountErrorId = AgentDetailsValidator.getAmountErrorIdOrNull(amount.value.value)
        return if (amountErrorId != null) {
            AgentDetailsInputErrors(amountErrorId)
        } else {
            null
        }
    }

    private fun displayInputErrors(inputErrors: AgentDetailsInputErrors) {
        // Keeps the typed value and replaces only the error id.
        handle["AMOUNT"] = amount.value.copy(errorId = inputErrors.amountErrorId)
    }

    fun onTextFieldFocusChanged(key: AgentDetailsFieldKey, isFocused: Boolean) {
        // Losing focus clears the saved key instead of leaving the old field recorded.
        setFocusedTextField(if (isFocused) key else AgentDetailsFieldKey.NONE)
    }


    private fun setFocusedTextField(value: AgentDetailsFieldKey) {
        focusedField = value
        handle["focusedTextField"] = value
    }
    fun onLaunched() {
        // NONE means no field was focused, so there is nothing to restore.
        if (focusedField != AgentDetailsFieldKey.NONE) {
            focusOnLastSelectedTextField()
        }
    }

    /**
     * Focuses on the last selected text field and then asks to show the virtual keyboard.
     */
    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            // The enum name is sent as the field identifier.
            eventChannel.send(ScreenEvent.RequestFocus(focusedField.name))
            // Gives the focus request time to take effect before the keyboard is asked to show.
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    fun onDeclineClick() {
        updateAgentStatus(false, 0)
    }


}
