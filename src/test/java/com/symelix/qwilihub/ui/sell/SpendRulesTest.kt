/*
 * Checks the spend rules away from any screen. A fee configuration is decoded from JSON and
 * applied to an amount, and each spend validator maps a form field to an error string id, or null
 * when it passes. Robolectric runs the class.
 */
package com.symelix.qwilihub.ui.sell

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.common.ext.plusFees
import com.symelix.qwilihub.ui.sell.airtime.AirtimeValidator
import com.symelix.qwilihub.ui.sell.bus.SearchBusValidator
import com.symelix.qwilihub.ui.sell.dstv.DstvValidator
import com.symelix.qwilihub.ui.sell.mukuru.MukuruValidator
import com.symelix.qwilihub.ui.sell.utility.UtilityValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the spends rest on: the fee a configuration sets, each form's required fields and the
 * recipient's phone number.
 */
@RunWith(RobolectricTestRunner::class)
class SpendRulesTest {

    /**
     * A percentage fee is taken from the amount: 2.5% of 200.0 is 5.0, so 200.0 plus fees is
     * 205.0.
     */
    @Test fun configuredFeesAreAddedToTheAmount() {
        // The shape of the "airtime_fee", "bill_fee"... configurations.
        val percentage = json.decodeFromString<TransactionFee>("""{"amount":2.5,"is_percentage":true}""")
        assertEquals(5.0, percentage.feeAmount(200.0), 1e-9)
        assertEquals(205.0, 200.0.plusFees(percentage), 1e-9)

        // When `is_percentage` is left out, the fee is flat: 10 on 500.0, whatever the amount,
        // giving 510.0. A default `TransactionFee()` adds nothing.
        val flat = json.decodeFromString<TransactionFee>("""{"amount":10}""")
        assertEquals(10.0, flat.feeAmount(500.0), 1e-9)
        assertEquals(510.0, 500.0.plusFees(flat), 1e-9)
        assertEquals(500.0, 500.0.plusFees(TransactionFee()), 1e-9)
    }

    @Test fun busSearchNeedsOriginDestinationAndDate() {
        // Tabs and spaces alone count as missing for origin, destination and date alike.
        assertEquals(R.string.bus_select_origin_error, SearchBusValidator.getOriginErrorIdOrNull(" \t"))
        assertEquals(R.string.bus_select_destination_error, SearchBusValidator.getDestinationErrorIdOrNull(""))
        assertEquals(R.string.bus_select_departure_date_error, SearchBusValidator.getStartDateErrorIdOrNull(" "))
        assertNull(SearchBusValidator.getOriginErrorIdOrNull("Cape Town"))
        assertNull(SearchBusValidator.getStartDateErrorIdOrNull("2026-12-24"))
    }

    @Test fun spendFormsNeedTheirInputs() {
        // A South African mobile number, with or without the country code, is a recipient.
        assertNull(AirtimeValidator.getPhoneErrorIdOrNull("0821234567"))
        // The same number with "+27" in place of the leading 0 also passes. "12345" is refused.
        assertNull(AirtimeValidator.getPhoneErrorIdOrNull("+27821234567"))
        assertEquals(R.string.error_phone, AirtimeValidator.getPhoneErrorIdOrNull("12345"))

        // A blank amount is required-missing. "1 000" passes, so a space inside the digits is not
        // refused by this check.
        assertEquals(R.string.error_required_amount, AirtimeValidator.getAmountErrorIdOrNull(" "))
        assertNull(AirtimeValidator.getAmountErrorIdOrNull("1 000"))
        assertEquals(R.string.error_required_meter_number, UtilityValidator.getMeterNumberErrorIdOrNull("\t"))
        assertEquals(R.string.error_required_account, DstvValidator.getIdOrAccountNumberErrorIdOrNull("  "))
        assertEquals(R.string.error_required_order_number, MukuruValidator.getOrderNumberErrorIdOrNull(" "))
        // A blank order number is refused, while "MK123" passes, so letters are allowed in an
        // order number.
        assertNull(MukuruValidator.getOrderNumberErrorIdOrNull("MK123"))
    }
}
