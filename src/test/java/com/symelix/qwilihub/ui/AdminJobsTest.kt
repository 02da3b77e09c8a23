/*
 * One end-to-end test under programRule. It signs up a fixed admin number, funds that wallet
 * through deposit and registers two agents referred by the admin's code. It then drives the Admin
 * screens with Player and checks the wallet and the pending-agent list through backend calls.
 */
package com.symelix.qwilihub.ui

import com.symelix.qwilihub.Player
import com.symelix.qwilihub.freshPhone
import com.symelix.qwilihub.programRule
import com.symelix.qwilihub.signUp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The admin's jobs from the program's start: an admin (Home's "Admin" option shows for the admins' phone
 * numbers) reviews the agents who joined with their referral code, approves one with a float from the
 * wallet once a float beyond the balance is refused, and declines the other. The stand-in's state lasts
 * the whole run, so no other test signs this number up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AdminJobsTest {
    @get:Rule val rule = programRule()
    private val player = Player(rule)

    @Test fun oneAgentIsApprovedWithAFloatWithinTheBalanceAndAnotherDeclined() {
        // A fixed number rather than a fresh one, since only the admins' numbers get the Admin
        // option.
        val phone = player.signUp(phone = "721774831")
        val code = backend("user-getUserData").getJSONObject("user_details").getString("referral_code")
        // The amount is in cents: 20,000 cents is the R200 the comment names.
        deposit("dep-$phone", 20_000) // R200 in the admin's wallet
        // Both agents give the admin's referral code, so both appear in the admin's requests.
        register(freshPhone(), "name" to "Lerato", "surname" to "Dube", "referred_by" to code)
        register(freshPhone(), "name" to "Sipho", "surname" to "Ndlovu", "referred_by" to code)
        player.run(listOf("tap Admin", "wait Agent requests", "wait Sipho Ndlovu", "tap Lerato Dube", "type Amount = 500", "tap Approve",
            "wait Operation failed : Insufficient balance for this float", "gone Operation failed", // the snackbar lies over the buttons
            "type Amount = 50", "tap Approve", "wait Mukuru"))
        // The approved float of 50 (5,000 cents) leaves 20,000 − 5,000 = 15,000 cents. The refused
        // 500 took nothing.
        assertEquals(15_000L, backend("user-getUserData").getJSONObject("user_details").getLong("wallet_balance"))
        player.run(listOf("tap Admin", "tap Sipho Ndlovu", "tap Decline", "wait Mukuru"))
        // After one approval and one decline, the backend lists no pending agents.
        assertEquals(0, backend("agents-getPendingAgents").getJSONArray("agents").length())
    }
}
