/*
 * Runs one of two actions against a PromoViewModel, chosen by kind: putting focus on the current
 * field, or validating and then submitting the promo code.
 */
package app.form

import app.ui.compose.BooleanSpec
import app.ui.compose.TextFieldKey
import kotlinx.coroutines.delay

private class PromoCodeLambda(
  private val viewModel: PromoViewModel,
  private val kind: Int
) {
  suspend operator fun invoke() {
    // 0 moves focus to the current field, otherwise the promo code is validated and submitted.
    when (kind) {
      0 -> {
        viewModel.events.send(TextFieldKey(viewModel.focusedField.name))
        // Waits 250 ms between announcing the focused field and sending BooleanSpec(true).
        delay(250)
        viewModel.events.send(BooleanSpec(true))
      }

      else -> {
        val validateCode = PassengerScreens.validatePromoCode(viewModel.promoCode.value.value)
        // A non-null result from validatePromoCode marks the code as invalid and becomes the
        // field's error state.
        val errMsg = validateCode?.let { IntValue(it) }
        if (errMsg != null) {
          // Stores the error on the field while keeping the entered text, then stops before any
          // submission.
          viewModel.savedState["PROMO_OR_REFERRAL"] =
            viewModel.promoCode.value.copy(state = errMsg.value)
          return
        }
        viewModel.resetFocus()

        // Read after resetFocus has finished, which suspends until its events are collected.
        val promoCode = viewModel.promoCode.value.value
        viewModel.runCoroutine { viewModel.saveToServer(promoCode = promoCode) }
      }
    }
  }
}
