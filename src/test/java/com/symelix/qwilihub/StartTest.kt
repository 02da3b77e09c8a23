package com.symelix.qwilihub

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val rule = programRule()

    @Test
    fun aSignedOutUserIsOfferedToRegisterOrLogIn() {
        Player(rule).run(listOf("wait I want to join Symelix", "wait I already have a Symelix account"))
    }
}
