/*
 * Checks the app's shared rules directly, without screens: each test calls a helper with a few
 * inputs and compares the exact results, with Robolectric supplying the Context that the
 * preferences and the timeout receiver need.
 */
package com.symelix.qwilihub.util

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.ext.plusFees
import com.symelix.qwilihub.common.ext.toAmountInCents
import com.symelix.qwilihub.ui.sell.TransactionFee
import com.symelix.qwilihub.receiver.SessionTimeoutReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedRulesTest {
    @Test fun phoneNumbersAreCheckedAndFormattedForSouthAfrica() {
        assertTrue(PhoneUtil.isValidNumber("082 123 4567"))
        // Fourteen digits are too many for a valid number.
        assertFalse(PhoneUtil.isValidNumber("08212345678901"))
        assertEquals("27821234567", PhoneUtil.formatWhatsAppNumber("0821234567"))
        // Nine digits without the leading 0 still get the +27 prefix.
        assertEquals("+27821234567", PhoneUtil.formatInternationalCompact("821234567"))
        assertEquals("", PhoneUtil.formatInternational("", "27")) // reported to Crashlytics, then empty
    }

    @Test fun amountsBecomeWholeCents() {
        // Spaces may group thousands: 1 234.50 rand is 123 450 cents.
        assertEquals(123450L, "1 234.50".toAmountInCents())
        assertEquals(29L, "0.29".toAmountInCents())
        // 1.009 gives 100, not 101, so digits past the second decimal are cut off rather than
        // rounded.
        assertEquals(100L, "1.009".toAmountInCents())
        // A currency prefix makes the text invalid, giving null rather than 1000.
        assertNull("R10".toAmountInCents())
    }

    @Test fun feesAreAddedFlatOrAsAPercentage() {
        // A flat fee adds its value, 100 + 2 = 102; a percentage fee adds that share, 200 + 2.5%
        // of 200 = 205.
        assertEquals(102.0, 100.0.plusFees(TransactionFee(2.0)), 0.0)
        assertEquals(205.0, 200.0.plusFees(TransactionFee(2.5, isPercentage = true)), 0.0)
    }

    @Test fun saIdNumbersPassTheLuhnCheck() {
        val validation = ValidationUtil()
        // The first two IDs differ only in the last, check digit: 7 passes the Luhn sum and 8
        // fails it; the 12-digit number fails too.
        assertTrue(validation.isIDValid("8001015009087", isSaID = true))
        assertFalse(validation.isIDValid("8001015009088", isSaID = true))
        assertFalse(validation.isIDValid("800101500908", isSaID = true))
        assertFalse(validation.isIDValid("800101500908A", isSaID = true)) // a letter is no digit, whatever its checksum
        // With isSaID false, the Luhn rule does not apply, and a value starting with a letter
        // passes.
        assertTrue(validation.isIDValid("A1234567", isSaID = false))
    }

    @Test fun sessionTimeoutLogsTheUserOut() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val preferences = AppPreferences.getInstance(context)
        preferences.setLoggedIn()
        assertTrue(preferences.isLoggedIn())
        // An empty Intent is enough for the receiver to clear the logged-in flag.
        SessionTimeoutReceiver().onReceive(context, Intent())
        assertFalse(preferences.isLoggedIn())
    }
}
