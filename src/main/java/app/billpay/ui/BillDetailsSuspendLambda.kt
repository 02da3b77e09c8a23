/*
 * Runs one of three suspend jobs for the bill details view model, selected by kind. Kind 0
 * collects the repository's configuration flow. Kind 1 re-announces the focused field through the
 * event channel. Any other kind validates the recipient and account number, then either writes the
 * errors back into saved state or clears focus and starts a ticket flow.
 */
package app.billpay.ui

import app.coroutines2.SuspendTask
import app.tagged.ResponseHolder
import app.ticketing.TicketFlowCoroutine
import app.ui.compose.BooleanSpec
import app.ui.compose.TextFieldKey
import com.symelix.qwilihub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import utils.PhoneNumbers
import validation.InputValidators

class BillDetailsSuspendLambda(val viewModel: BillDetailsViewModel, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val flow = viewModel.billerRepository.observeConfigurations()
                // collectLatest keeps this job suspended while the flow emits, and cancels a
                // handler still running for an older configuration as soon as a newer one arrives.
                flow.collectLatest(SuspendTask(viewModel, null, 1))
            }
            1 -> {
                viewModel.eventChannel.send(TextFieldKey(viewModel.focusedField.name))
                // The field name is sent first and the true flag only 250 ms later, so collectors
                // see the two events in that order, with a gap between them.
                delay(250L)
                viewModel.eventChannel.send(BooleanSpec(true))
            }
            else -> {
                // Validate both fields; only submit when neither has an error.
                val recipientWrapper = viewModel.recipientField.value
                val phoneError = if (!PhoneNumbers.isValidNumber(recipientWrapper.value, "27")) R.string.error_phone else null
                val accountWrapper = viewModel.accountNumberField.value
                val accountError = InputValidators.accountNumberError(accountWrapper.value)
                val holder = if (phoneError == null && accountError == null) null else ResponseHolder(13, phoneError, accountError)
                if (holder != null) {
                    // Both fields are rewritten even when only one fails, so a passing field gets
                    // a null errorId. For example, a valid phone with a bad account number clears
                    // the recipient error and sets only the account error.
                    viewModel.savedState.set("RECIPIENT", viewModel.recipientField.value.copy(errorId = holder.primary as Int?))
                    viewModel.savedState.set("ACCOUNT_NUMBER", viewModel.accountNumberField.value.copy(errorId = holder.secondary as Int?))
                    return
                }
                // resetFocus suspends until its events are received, so the ticket flow starts
                // only after focus has been cleared and saved.
                viewModel.resetFocus()
                viewModel.runCoroutine(TicketFlowCoroutine(viewModel, null, 10))
            }
        }
    }
}
