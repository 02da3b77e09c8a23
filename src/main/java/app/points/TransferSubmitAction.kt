/*
 * Runs the transfer screen's coroutine bodies against the TransferViewModel's fields, events and
 * SavedStateHandle. The submit path checks all three fields with the same rules as
 * FieldValidationAction. If any check fails, it writes every field's error into saved state and
 * stops. Otherwise it clears the focus and starts a PaymentAction with the parsed amount. After
 * authentication, the flow either goes to the login screen or starts a ProceedAction.
 */
package app.points

import actions.ProceedAction
import com.symelix.qwilihub.R
import form.TransferValidationError
import app.coroutine.f0_2
import app.coroutine.q0_2
import payments.PaymentAction
import ui.KeyboardEvent
import ui.RequestFocusEvent
import ui.TextFieldState
import util.InputSanitizer
import validation.PhoneValidator

/**
 * Coroutine bodies of [TransferViewModel]; [kind] picks which one runs:
 * 0 restores the focused field, 1 continues after authentication, any other value validates and submits.
 */
class TransferSubmitAction(
  val viewModel: TransferViewModel,
  val kind: Int
) : suspend (f0_2) -> Unit {

  override suspend fun invoke(scope: f0_2) {
    when (kind) {
      0 -> {
        val events = viewModel.events
        events.l(RequestFocusEvent(viewModel.focusedField.name))
        // The 250L argument separates the focus request from the keyboard event, so the keyboard
        // is shown only after focus has been asked for.
        q0_2.b(250L)
        events.l(KeyboardEvent(true))
      }
      1 -> {
        // When the user is not logged in, this branch sends them to authentication, and
        // SafeResultHandler runs it again after AuthSuccess.
        if (!viewModel.userSession.isLoggedIn()) {
          viewModel.navigateToAuthentication()
        } else {
          viewModel.runCoroutine(ProceedAction(viewModel, null, 3))
        }
      }
      else -> {
        val recipientField = viewModel.recipientField
        val orderNumberField = viewModel.orderNumberField
        val amountField = viewModel.amountField
        val recipient = (recipientField.value as TextFieldState).text
        val recipientError = if (!PhoneValidator.isValid(recipient, "27")) R.string.error_phone else null
        val amount = (amountField.value as TextFieldState).text
        val amountError = if (InputSanitizer.clean(amount).isEmpty()) R.string.error_required_amount else null
        val orderNumberError = OrderNumberValidator.validate((orderNumberField.value as TextFieldState).text)
        // All three checks always run, so a single failed submit shows every invalid field at once
        // and not only the first one found.
        val errors = if (recipientError == null && amountError == null && orderNumberError == null) {
          null
        } else {
          TransferValidationError(recipientError, amountError, orderNumberError)
        }
        if (errors != null) {
          val savedStateHandle = viewModel.savedStateHandle
          // Writing all three keys also stores null errors, which clears stale messages on fields
          // that are now valid.
          savedStateHandle["RECIPIENT"] = (viewModel.recipientField.value as TextFieldState).copy(error = errors.recipient)
          savedStateHandle["AMOUNT"] = (amountField.value as TextFieldState).copy(error = errors.amount)
          savedStateHandle["ORDER_NUMBER"] = (orderNumberField.value as TextFieldState).copy(error = errors.orderNumber)
          return
        }
        // The focus is cleared and saved as NONE before the payment starts.
        viewModel.clearFocus()
        val amountValue = (viewModel.amountField.value as TextFieldState).amount
        viewModel.runCoroutine(PaymentAction(viewModel, amountValue, null, 7))
      }
    }
  }
}
