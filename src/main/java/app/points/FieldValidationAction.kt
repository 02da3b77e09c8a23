/*
 * Validates one transfer form field and records the result, with kind choosing the field, its rule
 * and its saved-state key. An amount is valid when InputSanitizer leaves it non-empty, an order
 * number when OrderNumberValidator returns null, and a recipient when PhoneValidator accepts it
 * with "27". Each branch passes the field's current TextFieldState, the raw input, the error
 * resource id or null, the SavedStateHandle and the key to the same call.
 */
package app.points

import com.symelix.qwilihub.R
import app.coroutine.f0_2
import ui.TextFieldState
import util.InputSanitizer
import validation.PhoneValidator

/**
 * Validates [input] for one form field and stores the result; [kind] picks the field:
 * 0 amount, 1 order number, any other value recipient.
 */
class FieldValidationAction(
  val input: String,
  val viewModel: TransferViewModel,
  val kind: Int
) : suspend (f0_2) -> Unit {

  override suspend fun invoke(scope: f0_2) {
    when (kind) {
      0 -> {
        val error = if (InputSanitizer.clean(input).isEmpty()) R.string.error_required_amount else null
        val savedStateHandle = viewModel.savedStateHandle
        // The cast throws ClassCastException if the field's value is not a TextFieldState. The
        // same holds for the other two branches.
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
          viewModel.amountField.value as TextFieldState, input, error,
          savedStateHandle, "AMOUNT"
        )
      }
      1 -> {
        val error = OrderNumberValidator.validate(input)
        val savedStateHandle = viewModel.savedStateHandle
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
          viewModel.orderNumberField.value as TextFieldState, input, error,
          savedStateHandle, "ORDER_NUMBER"
        )
      }
      else -> {
        // This is the same phone check that TransferSubmitAction runs on submit, so the live check
        // and the final check agree.
        val error = if (!PhoneValidator.isValid(input, "27")) R.string.error_phone else null
        val savedStateHandle = viewModel.savedStateHandle
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
          viewModel.recipientField.value as TextFieldState, input, error,
          savedStateHandle, "RECIPIENT"
        )
      }
    }
  }
}
