/*
 * Sells a gaming voucher and a WiFi voucher from a funded account, checking the balance after each
 * sale, then shows a new account refused twice: first for choosing nothing, then for its empty
 * wallet.
 */
package com.symelix.qwilihub.ui.sell.vouchers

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
 * Gaming and WiFi vouchers from Home: the screen fetches the stand-in's catalogue, a store and one of its
 * vouchers are chosen, and the stand-in's answer shows in SuccessModal or ErrorModal.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VouchersJobsTest {
    @get:Rule
    val rule = programRule()

    @Test fun gamingAndWifiVouchersAreSold() { // a gaming voucher is confirmed as a spend, a WiFi voucher is bought at once
        // The balance falls by R200 to R1,800.00, then by R30 to R1,770.00, so the account starts
        // at R2,000; the local number 0821234567 is shown back as +27821234567.
        rule.userWithMoney().run(listOf("tap Gaming Vouchers", "tap Steam", "tap Steam R200.00", "type Recipient's phone number = 0821234567",
            "tap Next", "tap Spend", "wait 1 Steam voucher(s) sent to +27821234567", "tap Done", "tap Home", "wait R 1,800.00",
            "tap WiFi Vouchers", "tap Hotspot", "tap Hotspot R30.00", "type Recipient's phone number = 0821234567", "tap Next",
            "wait 1 Hotspot voucher(s) sent to +27821234567", "tap Done", "tap Home", "wait R 1,770.00"))
    }

    @Test fun aVoucherIsRefusedUntilOneIsChosenAndPaidFor() { // VoucherValidator's refusal, then the stand-in's
        val player = Player(rule)
        player.signUp()
        // The first Next comes before any store is picked, so the form's own check answers; after
        // the pick, the request goes out and the empty wallet is refused.
        player.run(listOf("tap WiFi Vouchers", "type Recipient's phone number = 0821234567", "tap Next", "wait Select a store and a voucher.",
            "tap Hotspot", "tap Hotspot R30.00", "tap Next", "wait Insufficient balance: your balance is R0.00", "tap OK"))
    }
}
