/*
 * A coroutine body that runs one step of the amount-entry flow, chosen by stage. Stage 0 hands
 * owner.repository.b() to f1_2.h with a RemoteConfigContinuation at stage 1. Stage 1 sends a
 * TextFieldKey event and then, 250 ms later, a BooleanSpec(true) event. Stage 2 validates the
 * input and either stores an error in saved state or launches this class again at stage 3. Every
 * other stage checks the amount against the owner's limits and either shows a snackbar or starts
 * the transaction confirmation.
 */
package app.checkout

import app.dispatch2.RemoteConfigContinuation
import app.ui.compose.BooleanSpec
import app.ui.compose.TextFieldKey
import app.util4.AppUtils
import camera.control.MetadataProvider
import com.symelix.qwilihub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import lx.f1_2

class AmountCheckLambda(
    private val owner: AmountEntryViewModel,
    private val stage: Int
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (stage) {
            0 -> f1_2.h(owner.repository.b(), RemoteConfigContinuation(owner, null, 1))
            1 -> {
                owner.events.l(TextFieldKey(owner.focusedField2.name))
                delay(250L)
                owner.events.l(BooleanSpec(true))
            }
            2 -> {
                val amount = owner.amountInput.state.value.value
                // A null result means the amount passed; otherwise its result is wrapped so it can
                // be written as the field's errorId.
                val error = MetadataProvider.validateAmount(amount)?.let { AmountHolder(it) }
                if (error == null) {
                    owner.clearFocusedField()
                    // Stage 3 falls into the else branch, so the limit check runs only after
                    // validation succeeds.
                    owner.runCoroutine(AmountCheckLambda(owner, 3))
                } else {
                    val currentInput = owner.amountInput.state.value
                    owner.savedState.d(
                        "AMOUNT",
                        currentInput.copy(errorId = error.value),
                    )
                }
            }
            else -> {
                val amount = owner.amountInput.state.value.amount
                // Limits are compared in cents
                val amountCents = (amount * 100).toLong()
                val min = owner.minAmount
                // The lower limit is tested first, so only one message is chosen.
                val message = when {
                    amountCents < min -> owner.resources.getString(
                        R.string.error_amount_below_limit,
                        AppUtils.formatPriceCents(min)
                    )

                    amountCents > owner.maxAmount -> owner.resources.getString(
                        R.string.error_amount_above_limit,
                        AppUtils.formatPriceCents(owner.maxAmount)
                    )

                    else -> {
                        owner.runCoroutine(TransactionConfirmCoroutine(owner, amount, null, 0))
                        // Returning here skips the snackbar, since message is only built for
                        // out-of-range amounts.
                        return
                    }
                }
                owner.showSnackbar(message)
            }
        }
    }
}
