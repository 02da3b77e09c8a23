/*
 * Handles amount-screen actions for a WithdrawViewModel, chosen by kind. Kind 0 emits a focus
 * event for the focused field, waits, then emits BooleanSpec(true). Kind 1 starts the money
 * transfer, or goes to authentication when the user is not signed in. Any other kind validates the
 * entered amount against the wallet balance before doing the same authentication check. An invalid
 * amount is written back into the saved "AMOUNT" field as an error.
 */
package app.phone2

import app.coroutines.SuspendTask2
import app.events2.AppContext
import app.money.StringHelper
import app.checkout.AmountHolder
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.InputWrapper
import app.ui.compose.TextFieldKey
import com.symelix.qwilihub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SubmitAmountLambda(
    val viewModel: WithdrawViewModel,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                viewModel.events.send(
                    TextFieldKey(
                        viewModel.focusedField.name
                    )
                )
                // The 250 ms pause puts a gap between the focus event and BooleanSpec(true) on the
                // events channel.
                delay(250L)
                viewModel.events.send(BooleanSpec(true))
            }

            1 -> {
                // Authentication is checked here, before SendTransferLambda starts, so a
                // signed-out user never reaches the send request.
                if (!(viewModel.settings as AppContext).isAuthenticated()) {
                    viewModel.navigateToAuthentication()
                } else {
                    viewModel.runCoroutine(
                        SendTransferLambda(viewModel, 0)
                    )
                }

            }

            else -> {
                // Both the field value and the balance come from the view model's saved state and
                // flows. The casts throw if they hold other types.
                val inputAmount = (viewModel.amountField.value as InputWrapper).value
                val walletBalance: Long = viewModel.walletBalance.value as Long
                val inputAmountValue = bx.i_2.K(StringHelper.normalize(StringHelper.normalize(inputAmount)))
                // entered amount converted to minor units for comparison with the balance
                val inputAmountMinor = inputAmountValue?.let { (it.toDouble() * 100).toLong() }
                // A missing amount is reported before the balance check. An amount equal to the
                // balance passes.
                val errorResId = when {
                    inputAmountMinor == null -> R.string.error_required_amount
                    inputAmountMinor > walletBalance -> R.string.error_amount_exceeds_wallet_balance
                    else -> null
                }
                val errorState = errorResId?.let { AmountHolder(it) }
                if (errorState == null) {
                    // trySend does not suspend. If the channel cannot take the event, the result
                    // is ignored.
                    viewModel.events.trySend(ClearEvent)
                    viewModel.events.trySend(BooleanSpec(false))
                    // The focus is reset both in the view model field and in saved state, so it
                    // stays cleared after the state is restored.
                    viewModel.savedState.set(
                        "focusedTextField",
                        FocusedField.NONE.also { viewModel.focusedField = it })
                    if (!(viewModel.settings as AppContext).isAuthenticated()) {
                        viewModel.navigateToAuthentication()
                    } else {
                        viewModel.runCoroutine(
                            SuspendTask2(
                                viewModel,
                                null,
                                29
                            )
                        )
                    }

                } else {
                    // The copy keeps the entered text and only sets errorRes. It is stored under
                    // the same key that amountField reads from.
                    viewModel.savedState.set(
                        "AMOUNT",
                        (viewModel.amountField.value as InputWrapper).copy(
                            errorRes = errorState.resId
                        )
                    )
                }
            }
        }
    }
}
