package com.symelix.qwilihub.ui.sell

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.common.ext.plusFees
import com.symelix.qwilihub.ui.sell.bus.SearchBusValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The rules the spends rest on: the fee a configuration sets, and the bus search's required fields.
 */
class SpendRulesTest {

    @Test fun configuredFeesAreAddedToTheAmount() {
        // The shape of the "airtime_fee", "bill_fee"... configurations.
        val percentage = json.decodeFromString<TransactionFee>("""{"amount":2.5,"is_percentage":true}""")
        assertEquals(5.0, percentage.feeAmount(200.0), 1e-9)
        assertEquals(205.0, 200.0.plusFees(percentage), 1e-9)

        val flat = json.decodeFromString<TransactionFee>("""{"amount":10}""")
        assertEquals(10.0, flat.feeAmount(500.0), 1e-9)
        assertEquals(510.0, 500.0.plusFees(flat), 1e-9)
        assertEquals(500.0, 500.0.plusFees(TransactionFee()), 1e-9)
    }

    @Test fun busSearchNeedsOriginDestinationAndDate() {
        assertEquals(R.string.bus_select_origin_error, SearchBusValidator.getOriginErrorIdOrNull(" \t"))
        assertEquals(R.string.bus_select_destination_error, SearchBusValidator.getDestinationErrorIdOrNull(""))
        assertEquals(R.string.bus_select_departure_date_error, SearchBusValidator.getStartDateErrorIdOrNull(" "))
        assertNull(SearchBusValidator.getOriginErrorIdOrNull("Cape Town"))
        assertNull(SearchBusValidator.getStartDateErrorIdOrNull("2026-12-24"))
    }
}
