/*
 * Checks the app's first screen in both states. A signed-out user is offered to join or to log in.
 * After a scripted sign-up, a relaunched MainActivity opens on Home. ProcessReset clears state
 * only before each test, so the sign-in carries over to the second launch within the same test.
 */
package com.symelix.qwilihub

import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    @get:Rule
    val rule = programRule()

    @Test
    fun aSignedOutUserIsOfferedToRegisterOrLogIn() {
        Player(rule).run(listOf("wait I want to join Symelix", "wait I already have a Symelix account"))
    }

    @Test
    fun aSignedInUserOpensOnHome() {
        Player(rule).run(File("tools/start-signup.txt").readLines()) // README's sign-up example, to Home
        // The first scenario is closed before a new one launches, so two MainActivity instances
        // never run at once.
        rule.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            Player(rule).waitFor("Balance")
            // No join button on the screen means the relaunch skipped the signed-out screen.
            assertTrue(rule.onAllNodesWithText("I want to join Symelix").fetchSemanticsNodes().isEmpty())
        }
    }
}
