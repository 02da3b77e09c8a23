/*
 * Runs one effect of the deposit view model, chosen by this2: 0 collects personal details, 1
 * collects remote configurations, 2 sends events for the saved focused field, and any other value
 * validates the amount and submits it.
 */
package app.payments.instanteft

import androidx.datastore.preferences.protobuf.p1_2
import app.dispatch2.RemoteConfigContinuation
import app.payment.PaymentEventCollector
import app.payout.AmountSubmitLambda
import app.phone2.StateFlowCollector
import app.ui.compose.BooleanSpec
import app.ui.compose.InputWrapper
import app.ui.compose.TextFieldKey
import app.validation.ValidationError
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class ViewModelEffectLambda(
    @JvmField val flow: InstantEftDepositViewModel,
    collector: Continuation<*>?,
    @JvmField val this2: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (this.this2) {
            0 -> {
                val collector = StateFlowCollector(flow.navigator.personalDetailsFlow, 2)
                val deposit = PaymentEventCollector(flow, null, 7)
                // collectLatest cancels the work still running for one value when a newer value
                // arrives.
                collector.collectLatest(deposit)
            }
            1 -> {
                // This local shadows the flow property, which is why the next line has to name
                // this.flow.
                val flow = flow.analytics.observeConfigurations()
                val collector = RemoteConfigContinuation(this.flow, null, 11)
                flow.collectLatest(collector)
            }
            2 -> {
                // Because the channel is rendezvous, BooleanSpec(true) is sent 250 ms after the
                // field name has been received.
                flow.eventChannel.send(TextFieldKey(flow.focusedTextField.name))
                delay(250L)
                flow.eventChannel.send(BooleanSpec(true))
            }
            else -> {
                // An invalid amount stores its error; a valid one is submitted in cents.
                val value = flow.amount.value as InputWrapper
                val amount = p1_2.m(value.value)?.let { ValidationError(it) }
                if (amount != null) {
                    // The error is kept in saved state by copying the current input, so only its
                    // errorId changes.
                    flow.handle["AMOUNT"] = value.copy(errorId = amount.errorId)
                } else {
                    // The focus is cleared, and its events received, before the submission starts.
                    flow.clearFocusedField()
                    // Rand to cents, for example 12.5 becomes 1250. The result is rounded to the
                    // nearest cent, and an unparsable amount gives 0.
                    val rawResultId = Math.round((flow.amount.value as InputWrapper).doubleOrZero * 100)
                    flow.runCoroutine(AmountSubmitLambda(rawResultId, flow, null, 4))
                }
            }
        }
    }
}
