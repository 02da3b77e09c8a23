/*
 * Runs the stamp voucher purchase with delivery through the whole app. The shared step list goes
 * from Home through the Mall to the delivery details, and each test adds its own address steps and
 * outcome. A funded user gets the vouchers; an unfunded one first meets the address checks and
 * then the backend's refusal.
 */
package com.symelix.qwilihub.ui.sell.delivery

import com.symelix.qwilihub.Player
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import com.symelix.qwilihub.ui.userWithMoney
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Stamps with delivery from the program's start: Home -> Mall -> a location's stamps shop -> a stamp voucher ->
 * the delivery details -> the stand-in's answer; then the delivery details and the server refusing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StampsJobsTest {
    @get:Rule val rule = programRule()

    /** Two R50 Shoprite stamp vouchers for a recipient, up to the delivery details. */
    private val pickStamps = listOf("tap Mall", "tap Soweto", "wait Shops", "tap Symelix Stamps", "wait Voucher Stamps",
        "tap Shoprite", "tap Shoprite R50.00", "type Amount = 100", "type Recipient's phone number = 0821234567", "tap NEXT",
        "wait Delivery details")

    @Test fun stampVouchersAreBoughtForADeliveryAddress() {
        // An amount of 100 on the R50 voucher buys two vouchers, shown for the recipient's number
        // in "+27" form. R500.00 − R100.00 = R400.00, so no delivery fee is charged.
        val p = rule.userWithMoney(50_000) // R500
        p.run(pickStamps + listOf("type Street number, name and landmarks = 12 Vilakazi St", "type Suburb = Orlando West",
            "tap CONFIRM", "wait 2 Shoprite voucher(s) sent to +27821234567", "wait delivery to 12 Vilakazi St, Orlando West",
            "tap Done", "tap Home", "wait R 400.00"))
    }

    @Test fun anAddressIsRequiredAndTheServerRefusesAnEmptyWallet() {
        val p = Player(rule)
        p.signUp()
        // A CONFIRM with both address fields empty shows both errors at once. With the address
        // filled, the backend refuses the empty wallet.
        p.run(pickStamps + listOf("tap CONFIRM", "wait Please enter the street number and name", "wait Please enter the suburb",
            "type Street number, name and landmarks = 12 Vilakazi St", "type Suburb = Orlando West", "tap CONFIRM",
            "wait Insufficient balance: your balance is R0.00"))
    }
}
