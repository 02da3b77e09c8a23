/*
 * Scaffold content lambda that takes the scaffold's PaddingValues and reads the current values of
 * the injected MutableStates. It hands those values, together with view model method references
 * and the event flow, to ComposeScreenHelpers.utilityScreenContent. Reading .value during
 * composition subscribes this lambda to those states, so a change to any of them recomposes the
 * screen.
 */
package app.functional

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.io.ComposeScreenHelpers
import app.ui.compose.InputWrapper
import wallet.AmountState

class UtilityScreenLambda(
    private val recipient: UtilityViewModel,
    private val handler: Boolean,
    private val countryCode: MutableState<AmountState?>,
    private val selectedPayoutType: MutableState<Long?>,
    private val activePayoutType: MutableState<Long?>,
    private val collectedOffer: MutableState<Boolean>,
    private val collectedMinPayout: MutableState<InputWrapper>,
    private val isSubmitting: MutableState<InputWrapper>,
    private val onBuyClick: MutableState<InputWrapper>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, flags: Int) {
        // When the padding bits of flags are unset, the composer is asked: 4 marks the padding as
        // changed and 2 as unchanged, so with flags = 0 and new padding, changed becomes 4.
        val changed = if ((flags and 6) == 0) flags or (if (composer.changed(padding)) 4 else 2) else flags
        // Skipping is possible only when changed & 0x13 equals 18, that is, the padding is
        // reported unchanged (2), bit 16 is set and the low bit is clear.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val modifier = Modifier.padding(padding)
            val selectedAmount = this.countryCode.value
            val estimatedCost = this.selectedPayoutType.value ?: 0L
            val quantity = this.activePayoutType.value ?: 0L
            val isEnabled = this.collectedOffer.value
            val callback = rememberReference(composer) { recipient::onMoneyOrPointsOptionChanged }
            val onBuyClick = this.collectedMinPayout.value
            val extraMinPayoutProps = rememberReference(composer) { recipient::onRecipientEntered }
            val onRemoveClick = this.isSubmitting.value
            val isFreeCall = rememberReference(composer) { recipient::onAmountEntered }
            val maxPayoutReached = rememberReference(composer) { recipient::onTextFieldFocusChanged }
            val validationMessage = rememberReference(composer) { recipient::onImeActionClick }
            val fetchOfferDetails = rememberReference(composer) { recipient::onBuyClick }
            val updateAndFetchCallbacks = recipient.eventFlow
            val combinedCallback = this.onBuyClick.value
            val updateAndFetchOfferDetails = rememberReference(composer) { recipient::onMeterNumberEntered }
            ComposeScreenHelpers.utilityScreenContent(modifier, selectedAmount, estimatedCost, quantity, isEnabled, callback, onBuyClick, extraMinPayoutProps, onRemoveClick, isFreeCall, combinedCallback, updateAndFetchOfferDetails, maxPayoutReached, validationMessage, fetchOfferDetails, updateAndFetchCallbacks, handler, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Keeps the callback in the composition until the view model instance changes.
    private inline fun <T> rememberReference(composer: Composer, factory: () -> T): T {
        // Each call consumes composer slots in sequence, so the rememberReference calls in invoke
        // must keep a fixed order and never run conditionally, or cached references would land in
        // the wrong slots.
        val changed = composer.changedInstance(recipient)
        var cached = composer.rememberedValue()
        // Composer.Empty marks a slot that was never written, so the first composition always
        // builds the reference.
        if (changed || cached === Composer.Empty) {
            cached = factory()
            composer.updateRememberedValue(cached)
        }
        @Suppress("UNCHECKED_CAST")
        return cached as T
    }
}
