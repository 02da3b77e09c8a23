/*
 * Calls each form's validator directly, with no screen, and checks the resource id of the message
 * for a blank or malformed field, or null for an accepted one. A field holding only a space or a
 * tab counts as empty, exactly as an empty string does.
 */
package com.symelix.qwilihub.ui

import com.symelix.qwilihub.R
import com.symelix.qwilihub.ui.admin.AgentDetailsValidator
import com.symelix.qwilihub.ui.commissions.payout.CommissionsPayoutValidator
import com.symelix.qwilihub.ui.profile.ProfileValidator
import com.symelix.qwilihub.ui.promoCode.ApplyPromoCodeValidator
import com.symelix.qwilihub.ui.sell.mall.CollectionPointValidator
import com.symelix.qwilihub.ui.sell.services.leads.LeadsValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The input rules the payout, agent approval, profile, promo code, lead and collection point
 * forms stop on before they call the server.
 */
@RunWith(RobolectricTestRunner::class)
class RestValidationTest {

    @Test fun payoutNeedsBankHolderAndAccountNumber() {
        // A single space gives the same required message as an empty bank name.
        assertEquals(R.string.error_required_bank_name, CommissionsPayoutValidator.getBankErrorIdOrNull(" "))
        assertEquals(R.string.error_required_account_holder, CommissionsPayoutValidator.getNameErrorIdOrNull(""))
        // A lone tab counts as an empty account number.
        assertEquals(R.string.error_required_account_number, CommissionsPayoutValidator.getAccountNumberErrorIdOrNull("\t"))
        assertNull(CommissionsPayoutValidator.getAccountNumberErrorIdOrNull("62000000001"))
    }

    @Test fun agentFloatMustBeANumberAndMayHoldSpaces() {
        // A space used as a thousands separator and a decimal part are both accepted.
        assertNull(AgentDetailsValidator.getAmountErrorIdOrNull("1 000.50"))
        // Text that is not a number gets the required-amount message, not a separate format
        // message.
        assertEquals(R.string.error_required_amount, AgentDetailsValidator.getAmountErrorIdOrNull("ten"))
    }

    @Test fun profileChecksTheIdByItsTypeAndTheEmailWhenGiven() {
        // These two ID numbers differ only in the last digit: with the SA type this one is refused
        // and the next one accepted.
        assertEquals(R.string.id_error, ProfileValidator.getIdNumberErrorIdOrNull("8001015009088", isSaId = true))
        assertNull(ProfileValidator.getIdNumberErrorIdOrNull("8001015009087", isSaId = true))
        // An empty email passes, while a partial address is refused.
        assertNull(ProfileValidator.getEmailErrorIdOrNull(""))
        assertEquals(R.string.error_email, ProfileValidator.getEmailErrorIdOrNull("agent@"))
        assertEquals(R.string.error_name, ProfileValidator.getNameErrorIdOrNull("  "))
    }

    @Test fun promoCodeIsRequired() {
        assertEquals(R.string.error_required_promo_code, ApplyPromoCodeValidator.getPromoErrorIdOrNull(" "))
    }

    @Test fun leadNeedsAValidPhoneAndATitle() {
        // A five-digit number is refused, while a ten-digit number starting with 0 passes.
        assertEquals(R.string.error_phone, LeadsValidator.getPhoneErrorIdOrNull("12345"))
        assertNull(LeadsValidator.getPhoneErrorIdOrNull("0821234567"))
        assertEquals(R.string.error_required_title, LeadsValidator.getTitleErrorIdOrNull(""))
    }

    @Test fun collectionPointNeedsAContactNumber() {
        assertEquals(R.string.error_required_contact_number, CollectionPointValidator.getContactNumberErrorIdOrNull(" "))
        // A number that is filled in but malformed gets the phone message, so a blank number and
        // an invalid one get different messages.
        assertEquals(R.string.error_phone, CollectionPointValidator.getContactNumberErrorIdOrNull("0000"))
    }
}
