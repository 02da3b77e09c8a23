/*
 * Calls the send, card deposit and instant EFT validators directly, with no screen. Each assertion
 * checks the string resource returned for a bad input, or null for an accepted one.
 */
package com.symelix.qwilihub.ui

import co.paystack.android.model.Card
import com.symelix.qwilihub.R
import com.symelix.qwilihub.ui.deposit.card.CardDepositValidator
import com.symelix.qwilihub.ui.deposit.instanteft.EnterEftAmountValidator
import com.symelix.qwilihub.ui.send.EnterSendAmountValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules that sending money and the card and EFT deposits check before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class HomePartRulesTest {
    @Test fun sendingMoreThanTheWalletBalanceIsRefused() {
        // The balance is in cents; the amount is typed in rand.
        assertEquals(R.string.error_amount_exceeds_wallet_balance, EnterSendAmountValidator.getAmountErrorIdOrNull("50.01", 5_000))
        // A space inside the typed amount is not treated as an error against the same balance.
        assertNull(EnterSendAmountValidator.getAmountErrorIdOrNull("5 0", 5_000))
        // An empty amount gets the required message rather than the over-balance one.
        assertEquals(R.string.error_required_amount, EnterSendAmountValidator.getAmountErrorIdOrNull("", 5_000))
    }

    @Test fun cardDepositChecksTheCardAndTheAmount() {
        // This number and the next one differ only in their last digit: this one passes and the
        // next is refused as invalid.
        assertNull(CardDepositValidator.getCardNumberErrorIdOrNull(Card("4084084084084081", 12, 2030, "408")))
        assertEquals(R.string.error_invalid_card_number, CardDepositValidator.getCardNumberErrorIdOrNull(Card("4084084084084082", 12, 2030, "408")))
        // A blank card number gets the required message, not the invalid one.
        assertEquals(R.string.error_required_card_number, CardDepositValidator.getCardNumberErrorIdOrNull(Card(" ", 12, 2030, "408")))
        // A CVV holding a letter is refused even when the card number itself is valid.
        assertEquals(R.string.error_invalid_cvv, CardDepositValidator.getCardCvvErrorIdOrNull(Card("4084084084084081", 12, 2030, "4a")))
        // Only a deposit needs an amount; adding a card does not.
        assertEquals(R.string.error_required_amount, CardDepositValidator.getAmountErrorIdOrNull("12.50", true))
        assertNull(CardDepositValidator.getAmountErrorIdOrNull("", false))
    }

    @Test fun eftDepositNeedsAnAmount() {
        // Spaces alone count as no amount at all.
        assertEquals(R.string.error_required_amount, EnterEftAmountValidator.getAmountErrorIdOrNull("  "))
        assertNull(EnterEftAmountValidator.getAmountErrorIdOrNull("100"))
    }
}
