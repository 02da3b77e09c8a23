/*
 * Carries out one of three actions on an EnterPointsAmountViewModel, chosen by the variant number
 * given at construction. Variant 0 focuses the remembered field and then shows the keyboard.
 * Variant 1 sends an unauthenticated user to authentication and otherwise starts PointsScreenTask.
 * Any other value validates the typed amount against the points balance. A valid amount hides the
 * keyboard, clears focus and goes to PointsSubmitTask or authentication.
 */
package belralio

import com.symelix.qwilihub.R
import app.form.FieldError
import app.phone2.PointsScreenTask
import app.ticketing.PointsSubmitTask
import app.coroutine.CoroutineDelay
import app.ui.compose.ClearFocusEvent
import app.ui.compose.KeyboardVisibilityEvent
import app.ui.compose.RequestFocusEvent
import app.money.StringHelper

class EnterPointsAmountJob(
    private val viewModel: EnterPointsAmountViewModel,
    private val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                viewModel.events.apply {
                    send(RequestFocusEvent(viewModel.focusedField.name))
                    CoroutineDelay.delay(250L)
                    send(KeyboardVisibilityEvent(true))
                }
            }

            1 -> {
                if (!viewModel.authManager.isAuthenticated()) {
                    viewModel.navigateToAuthentication()
                } else {
                    viewModel.runCoroutine(PointsScreenTask(viewModel, null, 1))
                }
            }

            else -> {
                val amount = viewModel.amountInput.value.text
                val balance = viewModel.pointsBalance.value
                // Example: an amount of 150 with a balance of 100 parses to 150.0, which exceeds
                // 100.0, so the balance error is chosen. An amount equal to the balance passes.
                // Text that fails to parse gets the required-amount error.
                val error = StringHelper.filterNonDigits(amount).let {
                    when {
                        it.toFloatOrNull() == null -> {
                            R.string.error_required_amount
                        }

                        it.toFloat() > balance -> {
                            R.string.error_amount_exceeds_points_balance
                        }

                        else -> null
                    }
                }?.let(::FieldError)
                if (error != null) {
                    // The error is written under the same AMOUNT key that amountInput was built
                    // from, and no navigation happens.
                    viewModel.handle["AMOUNT"] = viewModel.amountInput.value.copy(error = error.messageRes)
                } else {
                    viewModel.events.apply {
                        // trySend does not suspend, unlike the send calls in variant 0.
                        trySend(ClearFocusEvent)
                        trySend(KeyboardVisibilityEvent(false))
                        // Both the saved state and the view model field are set to NONE so they
                        // stay in step. The cleared focus also outlives recreation of the view
                        // model.
                        viewModel.handle["focusedTextField"] = PointsTextField.NONE.also {
                            viewModel.focusedField = it
                        }
                        if (!viewModel.authManager.isAuthenticated()) {
                            viewModel.navigateToAuthentication()
                        } else {
                            viewModel.runCoroutine(PointsSubmitTask(viewModel, null, 2))
                        }
                    }
                }
            }
        }
    }
}
